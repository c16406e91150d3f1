/*
 * Request body whose only field, persCod, is written as Ptaprscod at order 0.
 */
package com.tallenix.entities.cards;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class CardQueryBody extends SOAPSerializable{

    @JSoapReqField(fieldName = "Ptaprscod", order = 0)
    private String persCod;

    public CardQueryBody(String persCod) {
        this.persCod = persCod;
    }
}
