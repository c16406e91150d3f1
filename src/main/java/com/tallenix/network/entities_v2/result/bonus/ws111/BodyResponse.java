/*
 * Maps the x:Body of the wsvcamomc reply by reading the required wsvcamomc.ExecuteResponse
 * element, in the AppBonus namespace, into a WrapResponse returned by getWrapResponse.
 */
package com.tallenix.network.entities_v2.result.bonus.ws111;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
public class BodyResponse {
    @Element(name = "wsvcamomc.ExecuteResponse")
    @Namespace(reference = "AppBonus")
    WrapResponse wrapResponse;

    public WrapResponse getWrapResponse() {
        return wrapResponse;
    }
}
