/*
 * Reply fields for wsconcupv. Coderror is mandatory and read as a 16-bit short, while a missing
 * Msjerror leaves errorMessage null.
 */
package com.tallenix.network.entities_v2.result.bonus.awsconcupv;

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
