/*
 * Collects the eight optional string fields of the wsaptocmc.Execute request. Each setter stores
 * one value and returns this, so a caller can chain all of them before passing the object to
 * WS112Body. Every field is a String marked optional, so any setter that is never called leaves
 * its element out of the XML. Numeric values must already be formatted as text by the caller.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws112;

import org.simpleframework.xml.Element;

public class WS112Parameters {
    @Element(name = "app:Pcnjcod", required = false)
    String pcnjCod;
    @Element(name = "app:Prscod", required = false)
    String persCode;
    @Element(name = "app:Prepto", required = false)
    String prePto;
    /**
     * Both app:Ptccod and app:Prscod take strings here, while WS113Params sends a similar code as
     * an int; callers must convert it to text first.
     */
    @Element(name = "app:Ptccod", required = false)
    String ptcCod;
    @Element(name = "app:Usuario", required = false)
    String user;
    /**
     * The app:Wslclave1, app:Wslclave2 and app:Wslusuario elements match those in WS110Parameter
     * and WS114Params and are set the same way.
     */
    @Element(name = "app:Wslclave1", required = false)
    String wslKey1;
    @Element(name = "app:Wslclave2", required = false)
    String wslKey2;
    @Element(name = "app:Wslusuario", required = false)
    String wslUser;

    /**
     * Calling a setter again overwrites the earlier value; the last call wins.
     */
    public WS112Parameters setPersCode(String persCode) {
        this.persCode = persCode;
        return this;
    }

    public WS112Parameters setPtcCod(String ptcCod) {
        this.ptcCod = ptcCod;
        return this;
    }

    public WS112Parameters setPcnjCod(String pcnjCod) {
        this.pcnjCod = pcnjCod;
        return this;
    }

    public WS112Parameters setPrePto(String prePto) {
        this.prePto = prePto;
        return this;
    }

    public WS112Parameters setUser(String user) {
        this.user = user;
        return this;
    }

    public WS112Parameters setWslUser(String wslUser) {
        this.wslUser = wslUser;
        return this;
    }

    public WS112Parameters setWslKey1(String wslKey1) {
        this.wslKey1 = wslKey1;
        return this;
    }

    public WS112Parameters setWslKey2(String wslKey2) {
        this.wslKey2 = wslKey2;
        return this;
    }
}
