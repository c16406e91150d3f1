/*
 * Registration response: the inherited Coderror and Msjerror pair, plus the Prscod element read
 * back into persCod.
 */
package com.tallenix.entities.register;

import com.tallenix.entities.response.MsgResponse;

import pt.joaocruz04.lib.annotations.JSoapResField;

public class RegisterUserResponse extends MsgResponse {

    @JSoapResField(name = "Prscod")
    private String persCod;

    public String getPersCod() {
        return persCod;
    }

    public void setPersCod(String persCod) {
        this.persCod = persCod;
    }
}
