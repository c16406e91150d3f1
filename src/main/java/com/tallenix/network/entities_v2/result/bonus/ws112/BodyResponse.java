/*
 * Maps the XML reply body, exposing the required, namespaced ExecuteResponse element as a
 * WrapResponse through its getter.
 */
package com.tallenix.network.entities_v2.result.bonus.ws112;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
public class BodyResponse {

    @Element(name = "wsaptocmc.ExecuteResponse")
    @Namespace(reference = "AppBonus")
    WrapResponse wrapResponse;

    public WrapResponse getWrapResponse() {
        return wrapResponse;
    }

}
