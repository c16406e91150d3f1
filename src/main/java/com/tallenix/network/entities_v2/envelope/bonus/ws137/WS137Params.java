/*
 * Four optional string parameters for the wsregfrma call, fixed at construction.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws137;

import org.simpleframework.xml.Element;

public class WS137Params {

    @Element(name = "app:Prscod", required = false)
    String prsCod;

    @Element(name = "app:Rcoucre", required = false)
    String app;

    @Element(name = "app:Rconota", required = false)
    String nota;

    @Element(name = "app:Rcopagweb", required = false)
    String cod;

    /**
     * Arguments are positional and not in element order: the second fills app:Rconota, the third
     * fills app:Rcopagweb and the fourth fills app:Rcoucre.
     */
    public WS137Params(String prsCod, String nota, String cod, String app) {
        this.prsCod = prsCod;
        this.nota = nota;
        this.cod = cod;
        this.app = app;
    }
}
