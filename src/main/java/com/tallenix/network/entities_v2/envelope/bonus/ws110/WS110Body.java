/*
 * Wraps a WS110Parameter in the required app:wslisctacp.Execute element inside x:Body.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws110;

import org.simpleframework.xml.Element;

public class WS110Body {
    @Element(name="app:wslisctacp.Execute")
    WS110Parameter ws111Parameter;

    public WS110Body(WS110Parameter ws111Parameter){
        this.ws111Parameter = ws111Parameter;
    }


}
