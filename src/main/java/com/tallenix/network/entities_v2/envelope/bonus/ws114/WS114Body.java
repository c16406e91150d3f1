/*
 * Wraps WS114Params in the required app:wsoacucpt.Execute element inside x:Body, and exposes it
 * through a getter.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws114;

import org.simpleframework.xml.Element;

public class WS114Body {
    @Element(name = "app:wsoacucpt.Execute")
    WS114Params ws114Parameters;

    public WS114Body(WS114Params ws114Parameters) {
        this.ws114Parameters = ws114Parameters;
    }

    public WS114Params getWs114Parameters() {
        return ws114Parameters;
    }
}
