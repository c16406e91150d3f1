/*
 * Maps the XML reply body, exposing the required, namespaced ExecuteResponse element as a Result.
 */
package com.tallenix.network.entities_v2.result.bonus.ws93;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;

public class BodyResponse {

    @Element(name = "wsmecopsv.ExecuteResponse")
    @Namespace(reference = "AppBonus")
    Result result;

    public Result getResult() {
        return result;
    }
}
