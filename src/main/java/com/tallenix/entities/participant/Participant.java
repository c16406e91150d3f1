/*
 * One participant entry, read from the PtcCod and PtcRazSoc elements. Both are strings, and a
 * field stays null when its element is missing.
 */
package com.tallenix.entities.participant;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class Participant extends SOAPDeserializable {

    @JSoapResField(name = "PtcCod")
    private String PtcCod;

    @JSoapResField(name = "PtcRazSoc")
    private String PtcRazSoc;

    public String getPtcCod() {
        return PtcCod;
    }

    /**
     * The parameter is lowercase and the field uppercase, so no this qualifier is needed.
     */
    public void setPtcCod(String ptcCod) {
        PtcCod = ptcCod;
    }

    public String getPtcRazSoc() {
        return PtcRazSoc;
    }

    public void setPtcRazSoc(String ptcRazSoc) {
        PtcRazSoc = ptcRazSoc;
    }
}
