/*
 * Wraps WS93Parameters in the required app:wsmecopsv.Execute element inside x:Body.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws93;

import org.simpleframework.xml.Element;

public class WS93Body {
    @Element(name = "app:wsmecopsv.Execute")
    WS93Parameters ws93Parameter;

    public WS93Body(WS93Parameters ws93Parameter) {
        this.ws93Parameter = ws93Parameter;
    }
}
