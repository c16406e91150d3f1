/*
 * Carries a single optional app:Prscod value; a null value leaves the Execute element empty.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws111;

import org.simpleframework.xml.Element;

public class WS111Parameter {
    @Element(name="app:Prscod",required = false)
    String persCode;

    public WS111Parameter(String persCode){
        this.persCode = persCode;
    }


}
