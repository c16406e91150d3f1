/*
 * Extends the shared envelope with a required Body element. getBody skips the wrapper and returns
 * the public key object directly.
 */
package com.tallenix.network.entities_v2.result.ssl;

import com.tallenix.network.entities_v2.result.ResultEnvelope;

import org.simpleframework.xml.Element;

public class BonusKeyEnvelope extends ResultEnvelope {

    @Element(name = "Body")
    BonusPublicKeyWrapper body;

    public BonusPublicKey getBody() {
        return body.getKey();
    }

}
