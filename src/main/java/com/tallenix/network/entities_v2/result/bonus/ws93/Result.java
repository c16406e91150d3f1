/*
 * Holds a short error code, a message and a double amount read from Mpseqvsol. All three elements
 * are required for deserialization to succeed.
 */
package com.tallenix.network.entities_v2.result.bonus.ws93;

import org.simpleframework.xml.Element;

public class Result {

    @Element(name = "Coderror")
    short code;

    @Element(name = "Msjerror")
    String errorMessage;

    @Element(name = "Mpseqvsol")
    double soles;

    public short getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public double getSoles() {
        return soles;
    }
}
