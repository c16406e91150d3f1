/*
 * Holds a required short error code and an optional message. getErrorMessage returns null when
 * Msjerror is absent.
 */
package com.tallenix.network.entities_v2.result.bonus.ws136;

import org.simpleframework.xml.Element;

public class Result {

    @Element(name = "Coderror")
    short code;

    @Element(name = "Msjerror", required = false)
    String errorMessage;

    public short getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

}
