/*
 * Maps the x:Body of the wsmsjvinf reply by reading the required wsmsjvinf.ExecuteResponse
 * element, in the AppBonus namespace, into a Result that getResult hands on.
 */
package com.tallenix.network.entities_v2.result.bonus.awsmsjvinf;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;

public class BodyResponse {

    @Element(name = "wsmsjvinf.ExecuteResponse")
    @Namespace(reference = "AppBonus")
    Result result;

    public Result getResult() {
        return result;
    }
}
