/*
 * Reply fields for wsvcamomc. Coderror (a 16-bit short), Msjerror and Prepto (an int) are
 * required, so a reply lacking any of them or holding a non-numeric number fails to parse. Msjcama
 * may be absent, leaving message null.
 */
package com.tallenix.network.entities_v2.result.bonus.ws111;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "wsvcamomc.ExecuteResponse")
public class WrapResponse {

    @Element(name = "Coderror")
    short code;

    @Element(name = "Msjerror")
    String errorMessage;

    @Element(name = "Msjcama",required = false)
    String message;

    @Element(name = "Prepto")
    int prepto;

    public short getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getPrepto() {
        return prepto;
    }

    public String getMessage() {
        return message;
    }
}
