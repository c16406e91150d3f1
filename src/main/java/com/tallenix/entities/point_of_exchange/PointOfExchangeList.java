/*
 * Wraps the "LisPCnj" response element as an array of PointOfExchange entries.
 */
package com.tallenix.entities.point_of_exchange;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class PointOfExchangeList extends SOAPDeserializable {
    @JSoapResField(name = "LisPCnj")
    private PointOfExchange[] pointOfExchange;

    /**
     * Returns the stored array reference itself, so changes made to its elements are seen by this
     * object too.
     */
    public PointOfExchange[] getPointOfExchange() {
        return pointOfExchange;
    }

    public void setPointOfExchange(PointOfExchange[] pointOfExchange) {
        this.pointOfExchange = pointOfExchange;
    }
}
