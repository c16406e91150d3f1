/*
 * Wraps WS136Params in the required app:wsreginga.Execute element that sits inside the envelope's
 * x:Body.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws136;

import org.simpleframework.xml.Element;

public class WS136Body {
    @Element(name = "app:wsreginga.Execute")
    WS136Params ws137Parameters;

    public WS136Body(WS136Params ws137Parameters) {
        this.ws137Parameters = ws137Parameters;
    }
}
