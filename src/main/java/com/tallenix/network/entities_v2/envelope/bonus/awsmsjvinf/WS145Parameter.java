/*
 * Holds the three string values sent as the app:Usuario, app:Prscod and app:Codprod children of
 * the Execute element. Because each one is optional, passing null for any of them leaves that
 * element out of the request.
 */
package com.tallenix.network.entities_v2.envelope.bonus.awsmsjvinf;

import org.simpleframework.xml.Element;

public class WS145Parameter {
    @Element(name="app:Usuario", required = false)
    String user;
    @Element(name="app:Prscod", required = false)
    String persCode;
    @Element(name="app:Codprod", required = false)
    String codProd;

    /**
     * The constructor is the only way to set these fields, so all three values must be known when
     * the object is built.
     */
    public WS145Parameter(String user, String persCode, String codProd) {
        this.user = user;
        this.persCode = persCode;
        this.codProd = codProd;
    }
}
