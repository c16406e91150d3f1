/*
 * Wraps WS113Params in the required app:wsmecptob.Execute element inside x:Body, and exposes that
 * parameter object through a getter.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws113;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class WS113Body {
    @Element(name = "app:wsmecptob.Execute")
    WS113Params ws113Parameters;

    public WS113Body(WS113Params ws113Parameters) {
        this.ws113Parameters = ws113Parameters;
    }

    public WS113Params getWs113Parameters() {
        return ws113Parameters;
    }
}
