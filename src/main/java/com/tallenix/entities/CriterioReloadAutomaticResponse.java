/*
 * SOAP response that adds the Ptaratdec string to the fields MsgResponse already reads.
 */
package com.tallenix.entities;

import com.tallenix.entities.response.MsgResponse;

import pt.joaocruz04.lib.annotations.JSoapResField;

public class CriterioReloadAutomaticResponse extends MsgResponse {

    @JSoapResField(name = "Ptaratdec")
    private String Ptaratdec;

    public String getPtaratdec() {
        return Ptaratdec;
    }

    public void setPtaratdec(String ptaratdec) {
        Ptaratdec = ptaratdec;
    }
}
