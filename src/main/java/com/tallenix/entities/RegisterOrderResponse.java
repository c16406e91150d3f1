/*
 * Extends MsgResponse with one long taken from the Idped response element and returned by
 * getIdPed. The value stays 0 until it is filled.
 */
package com.tallenix.entities;

import com.tallenix.entities.response.MsgResponse;

import pt.joaocruz04.lib.annotations.JSoapResField;

public class RegisterOrderResponse extends MsgResponse {

    @JSoapResField(name = "Idped")
    private long idPed;

    public RegisterOrderResponse() {
    }

    public long getIdPed() {
        return idPed;
    }

    public void setIdPed(long idPed) {
        this.idPed = idPed;
    }
}
