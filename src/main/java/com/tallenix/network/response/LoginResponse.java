/*
 * Adds an integer NroIntFa to the inherited error fields. Its setter returns the instance for
 * chaining.
 */
package com.tallenix.network.response;

public class LoginResponse extends MessageResponse {
    int NroIntFa;

    public int getNroIntFa() {
        return NroIntFa;
    }

    public LoginResponse setNroIntFa(int nroIntFa){
        this.NroIntFa = nroIntFa;
        return this;
    }
}
