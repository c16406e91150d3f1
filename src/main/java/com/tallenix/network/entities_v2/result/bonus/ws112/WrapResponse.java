/*
 * Holds the error code and message from an ExecuteResponse element. Both elements are required, so
 * a reply missing either one fails to deserialize.
 */
package com.tallenix.network.entities_v2.result.bonus.ws112;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "wsaptocmc.ExecuteResponse")
public class WrapResponse {

    @Element(name = "Coderror")
    short code;

    @Element(name = "Msjerror")
    String errorMessage;

    public short getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

}
