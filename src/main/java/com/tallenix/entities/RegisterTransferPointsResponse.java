/*
 * Extends MsgResponse with one long taken from the Codope response element into codOpe and exposed
 * through getCodOpe. The value holds 0 until it is filled.
 */
package com.tallenix.entities;

import com.tallenix.entities.response.MsgResponse;

import pt.joaocruz04.lib.annotations.JSoapResField;

public class RegisterTransferPointsResponse extends MsgResponse {
    @JSoapResField(name = "Codope")
    private long codOpe;

    public RegisterTransferPointsResponse() {
    }

    public long getCodOpe() {
        return codOpe;
    }

    public void setCodOpe(long codOpe) {
        this.codOpe = codOpe;
    }
}
