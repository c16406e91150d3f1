/*
 * Two integer codes for the wsodestau call, set with plain void setters that cannot be chained.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws53;

import org.simpleframework.xml.Element;

public class WS53Parameter {

    /**
     * Primitive ints are never null, so both elements are always written, as 0 when they are not
     * set.
     */
    @Element(name = "app:Codtab", required = false)
    int codtab;

    @Element(name = "app:Codtabtab", required = false)
    int codtabtab;

    public void setCodtab(int codtab) {
        this.codtab = codtab;
    }

    public void setCodtabtab(int codtabtab) {
        this.codtabtab = codtabtab;
    }
}
