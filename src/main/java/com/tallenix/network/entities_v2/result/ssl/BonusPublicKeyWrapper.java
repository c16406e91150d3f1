/*
 * Holds the required ClavePublicaResponse element, which wraps the public key object.
 */
package com.tallenix.network.entities_v2.result.ssl;

import org.simpleframework.xml.Element;

public class BonusPublicKeyWrapper {

    @Element(name = "ClavePublicaResponse")
    BonusPublicKey key;

    public BonusPublicKey getKey() {
        return key;
    }

}
