/*
 * Reply fields for wsmsjvinf. Coderror is mandatory and parsed as a 16-bit short, while Msjerror
 * and Url are optional and stay null when the reply omits them.
 */
package com.tallenix.network.entities_v2.result.bonus.awsmsjvinf;

import org.simpleframework.xml.Element;

public class Result {

    @Element(name = "Coderror")
    short code;

    @Element(name = "Msjerror", required = false)
    String errorMessage;

    @Element(name = "Url", required = false)
    String url;

    public short getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getUrl() {
        return url;
    }
}
