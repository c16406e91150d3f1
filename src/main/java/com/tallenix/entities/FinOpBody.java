/*
 * SOAP request body with four string fields in order Ppaucr, Wslusuario, Wslclave1, Wslclave2. The
 * constructor sets Ppaucr to APPBONUS, fills Wslusuario and Wslclave1 with fixed values, and takes
 * Wslclave2 from the caller. Fluent setters can later override any of them.
 */
package com.tallenix.entities;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class FinOpBody extends SOAPSerializable{

    @JSoapReqField(fieldName = "Ppaucr",order = 0)
    private String ppaucr = "APPBONUS";

    /**
     * These three are protected, unlike ppaucr, so subclasses can read or replace them directly.
     */
    @JSoapReqField(fieldName = "Wslusuario",order = 1)
    protected String wslusuario;

    @JSoapReqField(fieldName = "Wslclave1",order = 2)
    protected String wslclave1;

    @JSoapReqField(fieldName = "Wslclave2",order = 3)
    protected String wslclave2;

    /**
     * This is the only constructor, so Wslclave2 must always be supplied by the caller, while the
     * other three start with fixed values.
     */
    public FinOpBody(String wslclave2) {
        this.ppaucr = "APPBONUS";
        // Web service credentials
        this.wslusuario = "YOUR_WS_USER";
        this.wslclave1 = "YOUR_WS_PASSWORD";
        this.wslclave2 = wslclave2;
    }

    public String getPpaucr() {
        return ppaucr;
    }

    /**
     * Each setter returns this. For example, new FinOpBody(k).setPpaucr(v) keeps k in Wslclave2
     * and changes only Ppaucr.
     */
    public FinOpBody setPpaucr(String ppaucr) {
        this.ppaucr = ppaucr;
        return this;
    }

    public String getWslusuario() {
        return wslusuario;
    }

    public FinOpBody setWslusuario(String wslusuario) {
        this.wslusuario = wslusuario;
        return this;
    }

    public String getWslclave1() {
        return wslclave1;
    }

    public FinOpBody setWslclave1(String wslclave1) {
        this.wslclave1 = wslclave1;
        return this;
    }

    public String getWslclave2() {
        return wslclave2;
    }

    public FinOpBody setWslclave2(String wslclave2) {
        this.wslclave2 = wslclave2;
        return this;
    }
}
