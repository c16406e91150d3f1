/*
 * Collects the four optional string fields of the wslisctacp.Execute request. Each chained setter
 * returns this, so a caller can fill the object in one expression passed to WS110Body. Any field
 * left unset stays null and is left out of the XML.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws110;

import org.simpleframework.xml.Element;

public class WS110Parameter {
    @Element(name = "app:Ctaprscod", required = false)
    String ctaPrscod;
    /**
     * The two key fields and the user field go out as app:Wslclave1, app:Wslclave2 and
     * app:Wslusuario. They are set independently, so calling none of their setters sends none of
     * them.
     */
    @Element(name = "app:Wslclave1", required = false)
    String wslKey1;
    @Element(name = "app:Wslclave2", required = false)
    String wslKey2;
    @Element(name = "app:Wslusuario", required = false)
    String wslUser;

    public WS110Parameter setCtaPrscod(String ctaPrscod) {
        this.ctaPrscod = ctaPrscod;
        return this;
    }

    public WS110Parameter setWslUser(String wslUser) {
        this.wslUser = wslUser;
        return this;
    }

    public WS110Parameter setWslKey1(String wslKey1) {
        this.wslKey1 = wslKey1;
        return this;
    }

    public WS110Parameter setWslKey2(String wslKey2) {
        this.wslKey2 = wslKey2;
        return this;
    }
}
