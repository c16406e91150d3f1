/*
 * Root of the SOAP request for app:wsmecopsv.Execute: it holds WS93Body, which in turn holds
 * WS93Parameters, and Simple XML writes the whole chain under x:Envelope.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws93;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@NamespaceList({
        @Namespace(prefix = "app", reference = "AppBonus"),
        @Namespace(prefix = "x", reference = "http://schemas.xmlsoap.org/soap/envelope/")
})
@Root(name = "x:Envelope")
public class BonusEnvelopeWS93 {

    @Element(name = "x:Body", required = false)
    WS93Body body;

    public WS93Body getBody() {
        return body;
    }

    public BonusEnvelopeWS93(WS93Body body) {
        this.body = body;
    }
}
