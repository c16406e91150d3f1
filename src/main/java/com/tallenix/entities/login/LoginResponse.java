/*
 * Login reply built on MsgResponse, adding code and message accessors over the inherited codError
 * and msgResponse fields, plus a persCod string.
 */
package com.tallenix.entities.login;

import com.tallenix.entities.response.MsgResponse;

public class LoginResponse extends MsgResponse {

    private String persCod;



    /**
     * Reads the inherited codError field, so getCode and any inherited accessor for codError
     * always agree.
     */
    public int getCode() {
        return codError;
    }

    public void setCode(int code) {
        this.codError = code;
    }

    /**
     * Reads the inherited msgResponse field, under another name.
     */
    public String getMessage() {
        return msgResponse;
    }

    public void setMessage(String message) {
        this.msgResponse = message;
    }

    public String getPersCod() {
        return persCod;
    }

    public void setPersCod(String persCod) {
        this.persCod = persCod;
    }


}
