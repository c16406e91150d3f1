/*
 * Describes the outer SOAP envelope for the wsoacucpt.Execute call. It is the root x:Envelope
 * element and declares the app and x prefixes that WS114Body and WS114Params use.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws114;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "x:Envelope")
@NamespaceList({
        @Namespace(reference = "AppBonus", prefix = "app"),
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "x"),
})
public class BonusEnvelopeWS114 {
    // The body is optional, so a null WS114Body produces an envelope with no x:Body child.
    @Element(name = "x:Body", required = false)
    WS114Body body;

    public BonusEnvelopeWS114(WS114Body body) {
        this.body = body;
    }

    public WS114Body getBody() {
        return body;
    }
}
