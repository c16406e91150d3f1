/*
 * Request body for a cash-in SOAP call. It has ten fields, and each is bound by a JSoapReqField
 * annotation to an element name and an order value. Callers fill an empty instance through the
 * plain setters before it is serialized. The order values, not the declaration order, lay out the
 * request: Comercio, Tarcod, Impsol, Usuario, Ptccod, Pcnjcod, Rciidtrna, Wslusuario, Wslclave1,
 * Wslclave2.
 */
package com.tallenix.entities.cashin;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class CashinBody extends SOAPSerializable {
    /**
     * No-argument constructor leaves every String field null and comercio and tarcod at 0 until
     * the setters run.
     */
    public CashinBody() {
    }

    /**
     * Declared first but carries order 9, so it is the last element; changing an order value moves
     * the element no matter where the field sits in the class.
     */
    @JSoapReqField(order = 9,fieldName = "Wslclave2")
    private String wslclave2;

    @JSoapReqField(order = 8,fieldName = "Wslclave1")
    private String wslclave1;

    @JSoapReqField(order = 7,fieldName = "Wslusuario")
    private String wslusuario;

    @JSoapReqField(order = 6,fieldName = "Rciidtrna")
    private String rciidtrna;

    /**
     * Primitive int, so an unset value is 0, not null.
     */
    @JSoapReqField(order = 0,fieldName = "Comercio")
    private int comercio;

    /**
     * Held as a long, unlike the String fields, so values beyond the int range fit.
     */
    @JSoapReqField(order = 1,fieldName = "Tarcod")
    private long tarcod;

    @JSoapReqField(order = 2,fieldName = "Impsol")
    private String impsol;

    @JSoapReqField(order = 3,fieldName = "Usuario")
    private String usuario;

    @JSoapReqField(order = 4,fieldName = "Ptccod")
    private String ptccod;

    @JSoapReqField(order = 5,fieldName = "Pcnjcod")
    private String pcnjcod;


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

    public String getRciidtrna() {
        return rciidtrna;
    }

    public void setRciidtrna(String rciidtrna) {
        this.rciidtrna = rciidtrna;
    }

    public int getComercio() {
        return comercio;
    }

    public void setComercio(int comercio) {
        this.comercio = comercio;
    }

    public long getTarcod() {
        return tarcod;
    }

    public void setTarcod(long tarcod) {
        this.tarcod = tarcod;
    }

    public String getImpsol() {
        return impsol;
    }

    public void setImpsol(String impsol) {
        this.impsol = impsol;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getPtccod() {
        return ptccod;
    }

    public void setPtccod(String ptccod) {
        this.ptccod = ptccod;
    }

    public String getPcnjcod() {
        return pcnjcod;
    }

    public void setPcnjcod(String pcnjcod) {
        this.pcnjcod = pcnjcod;
    }
}
