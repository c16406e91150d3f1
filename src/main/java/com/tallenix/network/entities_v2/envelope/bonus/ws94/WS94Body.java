/*
 * Holds WS94Parameters under the required app:wstrfpsov.Execute element in the envelope body.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws94;

import org.simpleframework.xml.Element;

public class WS94Body {
    @Element(name = "app:wstrfpsov.Execute")
    WS94Parameters ws94Parameter;

    public WS94Body(WS94Parameters ws94Parameter) {
        this.ws94Parameter = ws94Parameter;
    }
}
