/*
 * SOAP request body whose only field, Ptaratsec, is set at construction and has no getter or
 * setter.
 */
package com.tallenix.entities;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class CriterioReloadAutomaticBody extends SOAPSerializable {
    @JSoapReqField(fieldName = "Ptaratsec",order = 0)
    private String ptaratsec;

    public CriterioReloadAutomaticBody(String ptaratsec) {
        this.ptaratsec = ptaratsec;
    }
}
