package com.tallenix.network.entities_v2.result;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Base of the SOAP answers read with Simple XML: the Envelope root, in the soap-envelope
 * namespace. Subclasses add the Body element; Header and other elements are ignored.
 */
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope/")
@Root(name = "Envelope", strict = false)
public class ResultEnvelope {
}
