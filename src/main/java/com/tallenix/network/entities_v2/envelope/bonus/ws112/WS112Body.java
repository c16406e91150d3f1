/*
 * Wraps WS112Parameters in the required app:wsaptocmc.Execute element inside x:Body.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws112;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class WS112Body {
    @Element(name = "app:wsaptocmc.Execute")
    WS112Parameters ws112Parameters;

    public WS112Body(WS112Parameters ws112Parameters) {
        this.ws112Parameters = ws112Parameters;
    }

    /**
     * This getter returns the same parameters object the body holds, so changes made through it
     * show up in the next serialization.
     */
    public WS112Parameters getWs112Parameters() {
        return ws112Parameters;
    }
}
