/*
 * Describes the outer SOAP envelope for the wsmsjvinf.Execute call. Simple XML writes it as the
 * root x:Envelope element and declares the prefixes app and x on it: app maps to the reference
 * "AppBonus" and x to the SOAP 1.1 envelope namespace. The body holds a WS145Body, which in turn
 * holds a WS145Parameter.
 */
package com.tallenix.network.entities_v2.envelope.bonus.awsmsjvinf;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(name = "x:Envelope")
@NamespaceList({
        @Namespace(reference = "AppBonus", prefix = "app"),
        @Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/", prefix = "x"),
})
public class BonusEnvelopeWS145{
    // The body is optional, so an envelope built with a null body serializes as an empty
    // x:Envelope instead of failing.
    @Element(name = "x:Body", required = false)
    WS145Body body;

    public WS145Body getBody() {
        return body;
    }

    public BonusEnvelopeWS145(WS145Body body) {
        this.body = body;
    }
}
