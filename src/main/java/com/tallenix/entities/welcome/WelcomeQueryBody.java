/*
 * Request body for the welcome query. The caller supplies only Labid, and the constructor fixes
 * Labsisope to "A" and Opcion to "L", sent in that order.
 */
package com.tallenix.entities.welcome;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class WelcomeQueryBody extends SOAPSerializable{

    @JSoapReqField(fieldName = "Labid", order = 0)
    private String Labid;

    @JSoapReqField(fieldName = "Labsisope", order = 1)
    private String Labsisope;

    @JSoapReqField(fieldName = "Opcion", order = 2)
    private String Opcion;

    public WelcomeQueryBody(String labid) {
        this.Labid = labid;
        this.Labsisope = "A";
        this.Opcion = "L";
    }
}
