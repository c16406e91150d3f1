/*
 * Parameters for the wsmecopsv call, built through setters that each return this for chaining.
 * Strings are omitted when null, while the numeric fields are always written.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws93;

import org.simpleframework.xml.Element;

public class WS93Parameters {

    /**
     * Numeric fields default to zero, so an unset Ctacod, Tarcod, Mpsesqcod or Mpseqvpto is sent
     * as 0 rather than left out.
     */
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
     * The points value is written to app:Mpseqvpto, not to an element named after the field.
     */
    @Element(name = "app:Mpseqvpto", required = false)
    double points;

    @Element(name = "app:Usuario", required = false)
    String usuario;

    public WS93Parameters setCtaPrsCod(String ctaPrsCod) {
        this.ctaPrsCod = ctaPrsCod;
        return this;
    }

    public WS93Parameters setCtaCod(int ctaCod) {
        this.ctaCod = ctaCod;
        return this;
    }

    public WS93Parameters setPcTaAsoCod(String pcTaAsoCod) {
        this.pcTaAsoCod = pcTaAsoCod;
        return this;
    }

    public WS93Parameters setTarCod(long tarCod) {
        this.tarCod = tarCod;
        return this;
    }

    public WS93Parameters setMpsesqcod(short mpsesqcod) {
        this.mpsesqcod = mpsesqcod;
        return this;
    }

    public WS93Parameters setPoints(double points) {
        this.points = points;
        return this;
    }

    public WS93Parameters setUsuario(String usuario) {
        this.usuario = usuario;
        return this;
    }
}
