/*
 * Reads the Soles element as a raw string, besides whatever MsgResponse carries.
 */
package com.tallenix.entities.validate_card_to_cashin;

import com.tallenix.entities.response.MsgResponse;

import pt.joaocruz04.lib.annotations.JSoapResField;

public class ValidateCardToCashinResponse extends MsgResponse {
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
