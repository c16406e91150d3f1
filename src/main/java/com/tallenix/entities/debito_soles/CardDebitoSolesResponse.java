/*
 * Debit reply: it keeps the inherited MsgResponse fields and adds two strings read from the Idtrno
 * and Codauto elements.
 */
package com.tallenix.entities.debito_soles;

import com.tallenix.entities.response.MsgResponse;

import pt.joaocruz04.lib.annotations.JSoapResField;

public class CardDebitoSolesResponse extends MsgResponse {

    /**
     * If the reply has no Idtrno element, this stays null.
     */
    @JSoapResField(name = "Idtrno")
    private String idtrno;

    @JSoapResField(name = "Codauto")
    private String codauto;

    public String getIdtrno() {
        return idtrno;
    }

    public void setIdtrno(String idtrno) {
        this.idtrno = idtrno;
    }

    public String getCodauto() {
        return codauto;
    }

    public void setCodauto(String codauto) {
        this.codauto = codauto;
    }
}
