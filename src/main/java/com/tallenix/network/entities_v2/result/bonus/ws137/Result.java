/*
 * Holds a short error code and a message, both read from required elements, so a reply missing
 * either fails.
 */
package com.tallenix.network.entities_v2.result.bonus.ws137;

import org.simpleframework.xml.Element;

public class Result {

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
