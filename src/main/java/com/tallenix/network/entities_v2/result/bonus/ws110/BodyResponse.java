/*
 * Maps the x:Body of the wslisctacp reply by reading the required wslisctacp.ExecuteResponse
 * element, in the AppBonus namespace, into Result, whose Carrito holds the card list.
 */
package com.tallenix.network.entities_v2.result.bonus.ws110;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
public class BodyResponse {

    @Element(name = "wslisctacp.ExecuteResponse")
    @Namespace(reference = "AppBonus")
    Result result;

    public Result getResult() {
        return result;
    }
}
