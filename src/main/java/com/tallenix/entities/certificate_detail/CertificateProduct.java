/*
 * One certificate detail line with two strings, SecLinDet and DesLinDet, filled from the response
 * elements of the same names.
 */
package com.tallenix.entities.certificate_detail;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class CertificateProduct extends SOAPDeserializable{

    @JSoapResField(name = "SecLinDet")
    private String SecLinDet;

    public String getSecLinDet() {
        return SecLinDet;
    }

    public void setSecLinDet(String secLinDet) {
        SecLinDet = secLinDet;
    }

    public String getDesLinDet() {
        return DesLinDet;
    }

    public void setDesLinDet(String desLinDet) {
        DesLinDet = desLinDet;
    }

    /**
     * Declared after the accessors; only the annotation name binds it to the response element.
     */
    @JSoapResField(name = "DesLinDet")
    private String DesLinDet;
}
