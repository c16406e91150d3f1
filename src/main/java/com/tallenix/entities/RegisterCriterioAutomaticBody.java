/*
 * Request bean for a SOAP call with six fields numbered 0 to 5, two of them primitive ints. It is
 * created empty and filled field by field through setters. No value is checked, so whatever a
 * caller stores is sent as given.
 */
package com.tallenix.entities;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class RegisterCriterioAutomaticBody extends SOAPSerializable {

    @JSoapReqField(fieldName = "Ptaprscod", order = 0)
    private String Ptaprscod;

    @JSoapReqField(fieldName = "Ptaidtrj", order = 1)
    private String Ptaidtrj;

    /**
     * Ptaratsec and Ptaratval are ints, so an instance whose setters were never called holds 0 for
     * both, not null. That 0 is indistinguishable from a deliberately set 0.
     */
    @JSoapReqField(fieldName = "Ptaratsec", order = 2)
    private int Ptaratsec;

    @JSoapReqField(fieldName = "Ptaratval", order = 3)
    private int Ptaratval;


    @JSoapReqField(fieldName = "Ptaratdfch", order = 4)
    private String Ptaratdfch;

    @JSoapReqField(fieldName = "Ptaratucr", order = 5)
    private String Ptaratucr;


    public RegisterCriterioAutomaticBody() {
    }

    /**
     * The accessors for Ptaratdfch come first in source, but that position has no effect. The
     * order value 4 in its annotation is what places it.
     */
    public String getPtaratdfch() {
        return Ptaratdfch;
    }

    public void setPtaratdfch(String ptaratdfch) {
        Ptaratdfch = ptaratdfch;
    }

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

    public int getPtaratsec() {
        return Ptaratsec;
    }

    public void setPtaratsec(int ptaratsec) {
        Ptaratsec = ptaratsec;
    }

    public int getPtaratval() {
        return Ptaratval;
    }

    public void setPtaratval(int ptaratval) {
        Ptaratval = ptaratval;
    }

    public String getPtaratucr() {
        return Ptaratucr;
    }

    public void setPtaratucr(String ptaratucr) {
        Ptaratucr = ptaratucr;
    }
}
