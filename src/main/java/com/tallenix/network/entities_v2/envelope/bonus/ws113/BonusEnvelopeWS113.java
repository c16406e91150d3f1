/*
 * Describes the outer SOAP envelope for the wsmecptob.Execute call. It is the root x:Envelope
 * element and declares the app and x prefixes that WS113Body and WS113Params use.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws113;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "x:Envelope")
@NamespaceList({
        @Namespace(reference = "AppBonus", prefix = "app"),
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "x"),
})
public class BonusEnvelopeWS113 {
    // The body is optional, so a null WS113Body produces an envelope with no x:Body child.
    @Element(name = "x:Body", required = false)
    WS113Body body;

    public BonusEnvelopeWS113(WS113Body body) {
        this.body = body;
    }

    public WS113Body getBody() {
        return body;
    }
}
