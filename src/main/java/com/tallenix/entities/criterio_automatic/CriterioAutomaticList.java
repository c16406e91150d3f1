/*
 * One LiscrireaItem row of a CriterioAutomaticResponse, with four fields (PtaRATSeC, PtaRATVal,
 * PtaRATDFch and PtaRATEst), each mapped by name from the reply. Every value is kept as a raw
 * String with no parsing or checking, so callers that need numbers or other types must convert
 * them.
 */
package com.tallenix.entities.criterio_automatic;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class CriterioAutomaticList extends SOAPDeserializable {

    @JSoapResField(name = "PtaRATSeC")
    private String PtaRATSeC;
    @JSoapResField(name = "PtaRATVal")
    private String PtaRATVal;
    @JSoapResField(name = "PtaRATDFch")
    private String PtaRATDFch;
    @JSoapResField(name = "PtaRATEst")
    private String PtaRATEst;

    public String getPtaRATSeC() {
        return PtaRATSeC;
    }

    public void setPtaRATSeC(String ptaRATSeC) {
        PtaRATSeC = ptaRATSeC;
    }

    public String getPtaRATVal() {
        return PtaRATVal;
    }

    public void setPtaRATVal(String ptaRATVal) {
        PtaRATVal = ptaRATVal;
    }

    public String getPtaRATDFch() {
        return PtaRATDFch;
    }

    public void setPtaRATDFch(String ptaRATDFch) {
        PtaRATDFch = ptaRATDFch;
    }

    public String getPtaRATEst() {
        return PtaRATEst;
    }

    public void setPtaRATEst(String ptaRATEst) {
        PtaRATEst = ptaRATEst;
    }

}
