/*
 * Holds the five values of the wsmecptob.Execute request, all set at once through the constructor.
 * The string fields are left out of the XML when null.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws113;

import org.simpleframework.xml.Element;

public class WS113Params {
    @Element(name = "app:Ctaprscod", required = false)
    String persCode;
    /**
     * ptcCod is a primitive int, so it can never be null and required = false never drops it. An
     * unset value is written as 0.
     */
    @Element(name = "app:Ctacod", required = false)
    int ptcCod;
    @Element(name = "app:Pctaasocod", required = false)
    String pcnjCod;
    /**
     * prePto is a primitive double and is always written; a value of 0 goes out as 0.0.
     */
    @Element(name = "app:Eqvpto", required = false)
    double prePto;
    @Element(name = "app:Usuario", required = false)
    String usuario;

    public WS113Params(String persCode, int ptcCod, String pcnjCod, double prePto, String usuario) {
        this.persCode = persCode;
        this.ptcCod = ptcCod;
        this.pcnjCod = pcnjCod;
        this.prePto = prePto;
        this.usuario = usuario;
    }
}
