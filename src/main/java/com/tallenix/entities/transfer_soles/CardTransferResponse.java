/*
 * Reads a card transfer reply: the Soles element as an unparsed string, alongside whatever
 * MsgResponse carries.
 */
package com.tallenix.entities.transfer_soles;

import com.tallenix.entities.response.MsgResponse;

import pt.joaocruz04.lib.annotations.JSoapResField;

public class CardTransferResponse extends MsgResponse {
    @JSoapResField(name = "Soles")
    private String soles;

    //region Getters and setters
    public String getSoles() {
        return soles;
    }

    public void setSoles(String soles) {
        this.soles = soles;
    }
    //endregion
}
