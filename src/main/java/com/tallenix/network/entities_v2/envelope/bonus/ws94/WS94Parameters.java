/*
 * Parameters for the wstrfpsov call, set through chained setters that each return this. It repeats
 * the WS93 account elements and adds two totals, a commerce code, a token and the Wslusuario,
 * Wslclave1 and Wslclave2 strings. Null strings are left out of the request, but every numeric
 * field is written, as 0 or 0.0 when never set.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws94;

import org.simpleframework.xml.Element;

public class WS94Parameters {

    @Element(name = "app:Ctacod", required = false)
    int ctaCod;

    @Element(name = "app:Ctaprscod", required = false)
    String ctaPrsCod;

    @Element(name = "app:Pctaasocod", required = false)
    String pcTaAsoCod;

    @Element(name = "app:Tarcod", required = false)
    long tarCod;

    @Element(name = "app:Mpsesqcod", required = false)
    short mpsesqcod;

    /**
     * The points and soles values go to app:Totptos and app:Totsol; WS93 writes its points value
     * to app:Mpseqvpto instead.
     */
    @Element(name = "app:Totptos", required = false)
    double points;

    @Element(name = "app:Totsol", required = false)
    double soles;

    @Element(name = "app:Comercio", required = false)
    int comercio;

    @Element(name = "app:Usuario", required = false)
    String user;

    /**
     * Token is an int, so it is always sent, and it is 0 when setToken is not called.
     */
    @Element(name = "app:Token", required = false)
    int token;

    @Element(name = "app:Wslusuario", required = false)
    String wslUser;

    @Element(name = "app:Wslclave1", required = false)
    String wslKey1;

    @Element(name = "app:Wslclave2", required = false)
    String wslKey2;


    /**
     * Setters are declared in a different order from the fields. They only assign values, so the
     * order in which they are called does not change the written request.
     */
    public WS94Parameters setCtaPrsCod(String ctaPrsCod) {
        this.ctaPrsCod = ctaPrsCod;
        return this;
    }

    public WS94Parameters setCtaCod(int ctaCod) {
        this.ctaCod = ctaCod;
        return this;
    }

    public WS94Parameters setPcTaAsoCod(String pcTaAsoCod) {
        this.pcTaAsoCod = pcTaAsoCod;
        return this;
    }

    public WS94Parameters setTarCod(long tarCod) {
        this.tarCod = tarCod;
        return this;
    }

    public WS94Parameters setMpsesqcod(short mpsesqcod) {
        this.mpsesqcod = mpsesqcod;
        return this;
    }

    public WS94Parameters setPoints(double points) {
        this.points = points;
        return this;
    }

    public WS94Parameters setSoles(double soles) {
        this.soles = soles;
        return this;
    }

    public WS94Parameters setComercio(int comercio) {
        this.comercio = comercio;
        return this;
    }

    public WS94Parameters setUser(String user) {
        this.user = user;
        return this;
    }

    public WS94Parameters setWslUser(String wslUser) {
        this.wslUser = wslUser;
        return this;
    }

    public WS94Parameters setWslKey1(String wslKey1) {
        this.wslKey1 = wslKey1;
        return this;
    }

    public WS94Parameters setWslKey2(String wslKey2) {
        this.wslKey2 = wslKey2;
        return this;
    }

    public WS94Parameters setToken(int token) {
        this.token = token;
        return this;
    }
}
