/*
 * Request body with one field written as Prscod at order 0, set only through the constructor.
 */
package com.tallenix.entities.cardData;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class CardDataQueryBody extends SOAPSerializable{

    @JSoapReqField(fieldName = "Prscod", order = 0)
    private String Prscod;

    public CardDataQueryBody(String prscod) {
        Prscod = prscod;
    }
}
