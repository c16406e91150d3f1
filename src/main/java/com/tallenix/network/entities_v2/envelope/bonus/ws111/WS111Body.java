/*
 * Wraps a WS111Parameter in the required app:wsvcamomc.Execute element inside x:Body.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws111;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class WS111Body {
    @Element(name = "app:wsvcamomc.Execute")
    WS111Parameter ws111Parameter;

    public WS111Body(WS111Parameter ws111Parameter) {
        this.ws111Parameter = ws111Parameter;
    }
}
