/*
 * Request body with three text values written in a fixed sequence set by their order values:
 * Ctaprscod, then Ctacod, then Pctaasocod, all set once in the constructor.
 */
package com.tallenix.entities.cards;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class CardBody extends SOAPSerializable{

    @JSoapReqField(fieldName = "Ctaprscod", order = 0)
    private String persCod;
    @JSoapReqField(fieldName = "Ctacod", order = 1)
    private String code;
    @JSoapReqField(fieldName = "Pctaasocod", order = 2)
    private String asoCod;


    public CardBody(String persCod, String code, String asoCod) {
        this.persCod = persCod;
        this.code = code;
        this.asoCod = asoCod;
    }
}
