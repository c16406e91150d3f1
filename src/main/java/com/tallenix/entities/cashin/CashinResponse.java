/*
 * Cash-in reply that inherits the fields of MsgResponse and adds the Idtrno element, read into a
 * long.
 */
package com.tallenix.entities.cashin;

import com.tallenix.entities.response.MsgResponse;

import pt.joaocruz04.lib.annotations.JSoapResField;

public class CashinResponse extends MsgResponse {

    @JSoapResField(name = "Idtrno")
    private long idTrnO;

    public long getIdTrnO() {
        return idTrnO;
    }

    public void setIdTrnO(long idTrnO) {
        this.idTrnO = idTrnO;
    }
}
