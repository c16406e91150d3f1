/*
 * Request with no constructor arguments. Serializing it writes an x:Envelope whose x:Body holds
 * the ClavePublica element, with the app prefix bound to the reference "appbonus".
 */
package com.tallenix.network.entities_v2.envelope.ssl;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@NamespaceList( {
@Namespace(prefix = "app", reference = "appbonus"),
@Namespace(prefix ="x", reference = "http://schemas.xmlsoap.org/soap/envelope/")})
@Root(name = "x:Envelope")
public class SSLEnvelope {

    // Created with the envelope, so the required x:Body is never null when written.
    @Element(name = "x:Body")
    ClavePublica dummy = new ClavePublica();
}
