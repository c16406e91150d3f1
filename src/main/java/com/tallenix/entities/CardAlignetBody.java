/*
 * SOAP request body with three string fields, Ptaprscod, Ptaidtrj and Ptaucr, filled through plain
 * setters and read back through matching getters.
 */
package com.tallenix.entities;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class CardAlignetBody extends SOAPSerializable {

    /**
     * The order values 0, 1 and 2 set the position of each element in the serialized request, so
     * changing them changes the message layout.
     */
    @JSoapReqField(fieldName = "Ptaprscod",order = 0)
    private String Ptaprscod;

    @JSoapReqField(fieldName = "Ptaidtrj",order = 1)
    private String Ptaidtrj;

    @JSoapReqField(fieldName = "Ptaucr",order = 2)
    private String Ptaucr;

    public String getPtaprscod() {
        return Ptaprscod;
    }

    public void setPtaprscod(String ptaprscod) {
        Ptaprscod = ptaprscod;
    }

    public String getPtaidtrj() {
        return Ptaidtrj;
    }

    public void setPtaidtrj(String ptaidtrj) {
        Ptaidtrj = ptaidtrj;
    }

    public String getPtaucr() {
        return Ptaucr;
    }

    public void setPtaucr(String ptaucr) {
        Ptaucr = ptaucr;
    }
}
