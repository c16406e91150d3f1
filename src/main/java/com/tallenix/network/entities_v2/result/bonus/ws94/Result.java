/*
 * Holds a short error code, a message and a long transfer id read from Idtrno. All three elements
 * are required, so a reply missing any of them fails.
 */
package com.tallenix.network.entities_v2.result.bonus.ws94;

import org.simpleframework.xml.Element;

public class Result {

    @Element(name = "Coderror")
    short code;

    @Element(name = "Msjerror")
    String errorMessage;

    @Element(name = "Idtrno")
    long idTransfer;

    public short getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public long getIdTransfer() {
        return idTransfer;
    }
}
