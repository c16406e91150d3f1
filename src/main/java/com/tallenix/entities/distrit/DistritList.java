/*
 * Holds the district array read from the Lisdis element, each item becoming one Distrit.
 */
package com.tallenix.entities.distrit;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class DistritList extends SOAPDeserializable {

    /**
     * This stays null if the reply has no Lisdis element.
     */
    @JSoapResField(name = "Lisdis")
    private Distrit[] distrits;

    public Distrit[] getDistrits() {
        return distrits;
    }

    public void setDistrits(Distrit[] distrits) {
        this.distrits = distrits;
    }
}
