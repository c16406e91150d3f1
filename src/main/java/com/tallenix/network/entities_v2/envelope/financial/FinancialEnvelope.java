/*
 * Generic SOAP request envelope, serialized as x:Envelope with the "app" and "x" prefixes
 * declared. Whatever body object of type T it holds, such as a WS32Body, is written as its x:Body
 * child.
 */
package com.tallenix.network.entities_v2.envelope.financial;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@NamespaceList( {
        @Namespace(prefix = "app", reference = "AppBonus"),
        @Namespace(prefix ="x", reference = "http://schemas.xmlsoap.org/soap/envelope/")})
@Root(name = "x:Envelope")
public class FinancialEnvelope<T> {


    // Optional, so a null body yields an envelope with no x:Body element rather than a
    // serialization error.
    @Element(name = "x:Body", required = false)
    T body;

    public T getBody() {
        return body;
    }

    public FinancialEnvelope(T body) {
        this.body = body;
    }
}
