/*
 * Request bean of eleven fields for a SOAP call, filled through setters after the empty
 * constructor and serialized by order values 0 to 10. The first five fields form two parallel
 * groups whose names end in o and d, each with a String code and an int code. They are followed by
 * the int ptostrf, then usuario, the three Wsl fields and token. Every field except token has both
 * a getter and a setter; token has only setToken.
 */
package com.tallenix.entities;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class RegisterTransferPointsBody extends SOAPSerializable {

    public RegisterTransferPointsBody() {
    }

    /**
     * The Wsl accessors sit above the field declarations. Java resolves fields regardless of where
     * they are declared, so this placement changes nothing.
     */
    public String getWslusuario() {
        return wslusuario;
    }

    public void setWslusuario(String wslusuario) {
        this.wslusuario = wslusuario;
    }

    public String getWslclave1() {
        return wslclave1;
    }

    public void setWslclave1(String wslclave1) {
        this.wslclave1 = wslclave1;
    }

    public String getWslclave2() {
        return wslclave2;
    }

    public void setWslclave2(String wslclave2) {
        this.wslclave2 = wslclave2;
    }

    /**
     * Order values run from 0 to 10 without gaps, in declaration order. A new field needs the next
     * number to keep the sequence unbroken.
     */
    @JSoapReqField(fieldName = "Ctaprscodo", order = 0)
    private String ctaprscodo;
    /**
     * ctacodo, ctacodd and ptostrf are primitive ints, so each holds 0 until set. Each can only
     * carry values within int range, so a caller holding a long must narrow it first.
     */
    @JSoapReqField(fieldName = "Ctacodo", order = 1)
    private int ctacodo;
    @JSoapReqField(fieldName = "Pctaasocodo", order = 2)
    private String pctaasocodo;
    @JSoapReqField(fieldName = "Ctaprscodd", order = 3)
    private String ctaprscodd;
    @JSoapReqField(fieldName = "Ctacodd", order = 4)
    private int ctacodd;
    @JSoapReqField(fieldName = "Ptostrf", order = 5)
    private int ptostrf;
    @JSoapReqField(fieldName = "Usuario", order = 6)
    private String usuario;

    @JSoapReqField(fieldName = "Wslusuario", order = 7)
    private String wslusuario;

    @JSoapReqField(fieldName = "Wslclave1", order = 8)
    private String wslclave1;

    @JSoapReqField(fieldName = "Wslclave2", order = 9)
    private String wslclave2;


    /**
     * token is the last element, at order 10. It can be written through setToken but is never read
     * anywhere in this class.
     */
    @JSoapReqField(fieldName = "Token", order = 10)
    private String token;

    public String getCtaprscodo() {
        return ctaprscodo;
    }

    public void setCtaprscodo(String ctaprscodo) {
        this.ctaprscodo = ctaprscodo;
    }

    public int getCtacodo() {
        return ctacodo;
    }

    public void setCtacodo(int ctacodo) {
        this.ctacodo = ctacodo;
    }

    public String getPctaasocodo() {
        return pctaasocodo;
    }

    public void setPctaasocodo(String pctaasocodo) {
        this.pctaasocodo = pctaasocodo;
    }

    public String getCtaprscodd() {
        return ctaprscodd;
    }

    public void setCtaprscodd(String ctaprscodd) {
        this.ctaprscodd = ctaprscodd;
    }

    public int getCtacodd() {
        return ctacodd;
    }

    public void setCtacodd(int ctacodd) {
        this.ctacodd = ctacodd;
    }

    public int getPtostrf() {
        return ptostrf;
    }

    public void setPtostrf(int ptostrf) {
        this.ptostrf = ptostrf;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
