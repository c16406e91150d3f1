/*
 * Describes the outer SOAP envelope for the wsvcamomc.Execute call. It is the root x:Envelope
 * element and declares the app and x prefixes used by WS111Body and WS111Parameter.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws111;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "x:Envelope")
@NamespaceList({
        @Namespace(reference = "AppBonus", prefix = "app"),
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "x"),
})
public class BonusEnvelope {
    // The body is optional, so a null WS111Body produces an envelope with no x:Body child.
    @Element(name = "x:Body", required = false)
    WS111Body body;

    public WS111Body getBody() {
        return body;
    }

    public BonusEnvelope(WS111Body body) {

        this.body = body;
    }
}
