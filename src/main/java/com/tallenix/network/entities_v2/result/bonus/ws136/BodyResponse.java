/*
 * Maps the XML reply body, unwrapping the required, namespaced ExecuteResponse element into the
 * Result returned by getResult.
 */
package com.tallenix.network.entities_v2.result.bonus.ws136;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
public class BodyResponse {

    @Element(name = "wsreginga.ExecuteResponse")
    @Namespace(reference = "AppBonus")
    Result result;

    public Result getResult() {
        return result;
    }

}
