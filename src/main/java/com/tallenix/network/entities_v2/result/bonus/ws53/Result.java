/*
 * Holds one required text value read from the Desctabtab element.
 */
package com.tallenix.network.entities_v2.result.bonus.ws53;

import org.simpleframework.xml.Element;

public class Result {

    @Element(name = "Desctabtab")
    String value;

    public String getValue() {
        return value;
    }
}
