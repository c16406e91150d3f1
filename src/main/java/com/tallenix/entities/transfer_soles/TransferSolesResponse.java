/*
 * Reads the Idtrno element of a transfer reply as a string, next to the MsgResponse fields.
 */
package com.tallenix.entities.transfer_soles;

import com.tallenix.entities.response.MsgResponse;

import pt.joaocruz04.lib.annotations.JSoapResField;

public class TransferSolesResponse extends MsgResponse {
    @JSoapResField(name = "Idtrno")
    private String Idtrno;

    //region Getters and setters
    public String getIdtrno() {
        return Idtrno;
    }

    public void setIdtrno(String idtrno) {
        // The parameter is lowercase idtrno, so this plain assignment reaches the capitalized
        // field.
        Idtrno = idtrno;
    }
    //endregion
}
