/*
 * SOAP response that extends MsgResponse with a person code read from the Prscod element.
 */
package com.tallenix.entities;

import com.tallenix.entities.response.MsgResponse;

import pt.joaocruz04.lib.annotations.JSoapResField;

public class ExistClientBonusResponse extends MsgResponse {
    @JSoapResField(name = "Prscod")
    private String persCod;

    public ExistClientBonusResponse(String persCod) {
        this.persCod = persCod;
    }

    /**
     * Leaves persCod null until a setter or the response fills it.
     */
    public ExistClientBonusResponse() {

    }

    public String getPersCod() {
        return persCod;
    }

    public void setPersCod(String persCod) {
        this.persCod = persCod;
    }
}
