/*
 * SOAP request body that pairs a Ppaidtrn value with a Ppatarcod value from the caller. The
 * constructor fixes Ppatippro to "R" and Ppaucr to APPBONUS, and no setters exist to change them
 * afterwards.
 */
package com.tallenix.entities;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class LinkBody extends SOAPSerializable {

    @JSoapReqField(fieldName = "Ppaidtrn",order = 0)
    private String ppaidtrn;

    @JSoapReqField(fieldName = "Ppatippro",order = 1)
    private String ppatippro;

    @JSoapReqField(fieldName = "Ppatarcod",order = 2)
    private String ppatarcod;

    @JSoapReqField(fieldName = "Ppaucr",order = 3)
    private String ppaucr;

    public LinkBody(String ppaidtrn, String ppatarcod) {
        this.ppaidtrn = ppaidtrn;
        this.ppatippro = "R";
        this.ppatarcod = ppatarcod;
        this.ppaucr = "APPBONUS";
    }
}
