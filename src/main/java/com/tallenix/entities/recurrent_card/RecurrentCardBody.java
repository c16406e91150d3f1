/*
 * Request body carrying a single value, which is written to the SOAP request as the Ptaprscod
 * element.
 */
package com.tallenix.entities.recurrent_card;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class RecurrentCardBody extends SOAPSerializable {

    @JSoapReqField(order = 0, fieldName = "Ptaprscod")
    private String Ptaprscod;

    public RecurrentCardBody(String ptaprscod) {
        Ptaprscod = ptaprscod;
    }
}
