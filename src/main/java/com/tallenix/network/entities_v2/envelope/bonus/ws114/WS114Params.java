/*
 * Collects the fifteen fields of the wsoacucpt.Execute request through chained setters that each
 * return this. Fields of mixed types map one to one onto app elements. The String fields are left
 * out of the XML while null, but the int, long and double fields are always written and default to
 * 0 or 0.0 when their setter is not called.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws114;

import org.simpleframework.xml.Element;

public class WS114Params {
    /**
     * Cprcod, Ctacod, Forpagcod, Ppaidtrn and Tipcpbcod are primitive ints. Because required =
     * false only skips null values, each of them is written even when never set; for example,
     * leaving Forpagcod unset sends 0.
     */
    @Element(name = "app:Cprcod", required = false)
    int Cprcod;
    @Element(name = "app:Cprcospto", required = false)
    double Cprcospto;
    @Element(name = "app:Ctacod", required = false)
    int Ctacod;
    @Element(name = "app:Ctaprscod", required = false)
    String Ctaprscod;
    /**
     * Eqvpto is a String here, while WS113Params sends app:Eqvpto as a double; the caller formats
     * this value as text.
     */
    @Element(name = "app:Eqvpto", required = false)
    String Eqvpto;
    @Element(name = "app:Eqvsol", required = false)
    double Eqvsol;
    @Element(name = "app:Forpagcod", required = false)
    int Forpagcod;
    @Element(name = "app:Pctaasocod", required = false)
    String Pctaasocod;
    @Element(name = "app:Ppaidtrn", required = false)
    int Ppaidtrn;
    /**
     * Tarcod is a long, so it can hold codes beyond the int range; like the other primitives, it
     * is written as 0 when unset.
     */
    @Element(name = "app:Tarcod", required = false)
    long Tarcod;
    @Element(name = "app:Tipcpbcod", required = false)
    int Tipcpbcod;
    /**
     * This field is sent as app:Userid, whereas the other requests use app:Usuario for their user
     * value.
     */
    @Element(name = "app:Userid", required = false)
    String user;
    @Element(name = "app:Wslclave1", required = false)
    String wslKey1;
    @Element(name = "app:Wslclave2", required = false)
    String wslKey2;
    @Element(name = "app:Wslusuario", required = false)
    String wslUser;

    /**
     * The setters only assign the value and do no checks, so an empty string is sent as an empty
     * element.
     */
    public WS114Params setCtaprscod(String ctaprscod) {
        Ctaprscod = ctaprscod;
        return this;
    }

    public WS114Params setCtacod(int ctacod) {
        Ctacod = ctacod;
        return this;
    }

    public WS114Params setPctaasocod(String pctaasocod) {
        Pctaasocod = pctaasocod;
        return this;
    }

    public WS114Params setTarcod(long tarcod) {
        Tarcod = tarcod;
        return this;
    }

    public WS114Params setEqvpto(String eqvpto) {
        Eqvpto = eqvpto;
        return this;
    }

    public WS114Params setForpagcod(int forpagcod) {
        Forpagcod = forpagcod;
        return this;
    }

    public WS114Params setEqvsol(double eqvsol) {
        Eqvsol = eqvsol;
        return this;
    }

    public WS114Params setCprcod(int cprcod) {
        Cprcod = cprcod;
        return this;
    }

    public WS114Params setPpaidtrn(int ppaidtrn) {
        Ppaidtrn = ppaidtrn;
        return this;
    }

    public WS114Params setCprcospto(double cprcospto) {
        Cprcospto = cprcospto;
        return this;
    }

    public WS114Params setUser(String user) {
        this.user = user;
        return this;
    }

    public WS114Params setWslUser(String wslUser) {
        this.wslUser = wslUser;
        return this;
    }

    public WS114Params setWslKey1(String wslKey1) {
        this.wslKey1 = wslKey1;
        return this;
    }

    public WS114Params setWslKey2(String wslKey2) {
        this.wslKey2 = wslKey2;
        return this;
    }

    /**
     * Chaining order does not matter. Each setter touches only its own field, so the output
     * depends only on the final values.
     */
    public WS114Params setTipcpbcod(int tipcpbcod) {
        Tipcpbcod = tipcpbcod;
        return this;
    }
}
