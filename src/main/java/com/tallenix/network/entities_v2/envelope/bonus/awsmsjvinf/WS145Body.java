/*
 * Places the WS145Parameter values inside an app:wsmsjvinf.Execute element, which becomes the
 * single child of the envelope's x:Body.
 */
package com.tallenix.network.entities_v2.envelope.bonus.awsmsjvinf;

import org.simpleframework.xml.Element;

public class WS145Body {
    /**
     * This element is required, so a null parameter object makes Simple XML reject the envelope
     * when it is written.
     */
    @Element(name="app:wsmsjvinf.Execute")
    WS145Parameter ws145Parameter;

    public WS145Body(WS145Parameter ws145Parameter) {
        this.ws145Parameter = ws145Parameter;
    }
}
