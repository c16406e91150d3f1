/*
 * Holds WS137Params under the required app:wsregfrma.Execute element, so a null parameters object
 * cannot be written.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws137;

import org.simpleframework.xml.Element;

public class WS137Body {
    @Element(name = "app:wsregfrma.Execute")
    WS137Params ws137Parameters;

    public WS137Body(WS137Params ws137Parameters) {
        this.ws137Parameters = ws137Parameters;
    }
}
