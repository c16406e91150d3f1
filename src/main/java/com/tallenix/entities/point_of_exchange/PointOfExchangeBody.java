/*
 * Request body with a single field, written out as the "Ptccod" element, the first and only one in
 * the request.
 */
package com.tallenix.entities.point_of_exchange;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class PointOfExchangeBody extends SOAPSerializable {
    @JSoapReqField(fieldName = "Ptccod", order = 0)
    private String PtcCod = "";

    /**
     * The constructor always replaces the "" default, so a null argument leaves the field null.
     */
    public PointOfExchangeBody(String PtcCod) {
        this.PtcCod = PtcCod;
    }

    public String getPtcCod() {
        return PtcCod;
    }

    public void setPtcCod(String ptcCod) {
        PtcCod = ptcCod;
    }
}
