/*
 * Places WS53Parameter inside the required app:wsodestau.Execute element of the envelope body.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws53;

import org.simpleframework.xml.Element;

public class WS53Body {

    @Element(name = "app:wsodestau.Execute")
    WS53Parameter ws53Parameter;

    public WS53Body(WS53Parameter ws53Parameter) {
        this.ws53Parameter = ws53Parameter;
    }

}
