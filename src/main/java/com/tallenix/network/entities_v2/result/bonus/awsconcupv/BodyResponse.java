/*
 * Maps the x:Body of the wsconcupv reply by reading the required wsconcupv.ExecuteResponse
 * element, in the AppBonus namespace, into a Result that getResult hands on.
 */
package com.tallenix.network.entities_v2.result.bonus.awsconcupv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;

public class BodyResponse {

    @Element(name = "wsconcupv.ExecuteResponse")
    @Namespace(reference = "AppBonus")
    Result result;

    public Result getResult() {
        return result;
    }
}
