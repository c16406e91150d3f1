/*
 * Carries the text written as the app:wslisotre.Execute element inside the x:Body of
 * BonusEnvelopeWslisotre.
 */
package com.tallenix.network.entities_v2.envelope.bonus.wslisotre;

import org.simpleframework.xml.Element;

public class WSlisotreBody {

    /**
     * Required by default, so a null value makes serialization fail.
     */
    @Element(name = "app:wslisotre.Execute")
    String wslisotreParameter;

    public WSlisotreBody(String wslisotreParameter) {
        this.wslisotreParameter = wslisotreParameter;
    }
}
