/*
 * Builds the outgoing wslisotre SOAP request. The serializer writes an x:Envelope root that
 * declares the "app" and "x" prefixes, and the WSlisotreBody passed to the constructor becomes its
 * x:Body child.
 */
package com.tallenix.network.entities_v2.envelope.bonus.wslisotre;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@NamespaceList( {
@Namespace(prefix = "app", reference = "AppBonus"),
@Namespace(prefix ="x", reference = "http://schemas.xmlsoap.org/soap/envelope/")})
@Root(name = "x:Envelope")
public class BonusEnvelopeWslisotre {

    // Optional, so an envelope built with a null body is written without an x:Body element instead
    // of failing.
    @Element(name = "x:Body", required = false)
    WSlisotreBody body;

    public WSlisotreBody getBody() {
        return body;
    }

    public BonusEnvelopeWslisotre(WSlisotreBody body) {
        this.body = body;
    }
}
