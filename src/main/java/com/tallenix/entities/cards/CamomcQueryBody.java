/*
 * Request body whose persCod field is written under the element name Prscod, first in order.
 */
package com.tallenix.entities.cards;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class CamomcQueryBody extends SOAPSerializable{

    @JSoapReqField(fieldName = "Prscod", order = 0)
    private String persCod;

    public CamomcQueryBody (String persCod){
        this.persCod = persCod;
    }
}
