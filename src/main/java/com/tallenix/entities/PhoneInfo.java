/*
 * SOAP request body, also Java-serializable, that carries OtrCod and RrdNroDes strings. Both are
 * set at construction and have no accessors.
 */
package com.tallenix.entities;

import java.io.Serializable;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class PhoneInfo extends SOAPSerializable implements Serializable {
    @JSoapReqField(fieldName = "OtrCod",order = 0)
    private String otrCod;
    @JSoapReqField(fieldName = "RrdNroDes",order = 1)
    private String rRdNroDes;

    public PhoneInfo(String otrCod, String rRdNroDes) {
        this.otrCod = otrCod;

        this.rRdNroDes = rRdNroDes;
    }
}
