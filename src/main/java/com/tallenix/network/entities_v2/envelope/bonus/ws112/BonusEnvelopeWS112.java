/*
 * Describes the outer SOAP envelope for the wsaptocmc.Execute call. It is the root x:Envelope
 * element and declares the app and x prefixes that WS112Body and WS112Parameters use.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws112;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "x:Envelope")
@NamespaceList({
        @Namespace(reference = "AppBonus", prefix = "app"),
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "x"),
})
public class BonusEnvelopeWS112 {
    // The body is optional, so a null WS112Body produces an envelope with no x:Body child.
    @Element(name = "x:Body", required = false)
    WS112Body body;

    public BonusEnvelopeWS112(WS112Body body) {
        this.body = body;
    }

    public WS112Body getBody() {
        return body;
    }

}
