/*
 * Holds the public key text. Because the element is optional, the getter returns null when it is
 * absent.
 */
package com.tallenix.network.entities_v2.result.ssl;

import org.simpleframework.xml.Element;

public class BonusPublicKey {

    @Element(name = "ClavePublicaResult", required = false)
    String publicKey;

    public String getPublicKey() {
        return publicKey;
    }

}
