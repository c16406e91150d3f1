/*
 * Describes the outer SOAP envelope for the wslisctacp.Execute call. It is serialized as the root
 * x:Envelope element and declares the app and x prefixes that WS110Body and WS110Parameter use for
 * their element names.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws110;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "x:Envelope")
@NamespaceList({
        @Namespace(reference = "AppBonus", prefix = "app"),
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "x"),
})
public class BonusEnvelopeWs110 {
    // The body is optional, so a null WS110Body produces an envelope with no x:Body child.
    @Element(name = "x:Body", required = false)
    WS110Body body;

    public WS110Body getBody() {
        return body;
    }

    public BonusEnvelopeWs110(WS110Body body) {
        this.body = body;
    }
}
