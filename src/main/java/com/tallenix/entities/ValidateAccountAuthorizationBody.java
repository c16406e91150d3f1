/*
 * SOAP request of three fields, set once in the constructor and never changed afterwards. The Java
 * names differ from the element names: persCod is sent as Ctaprscod, code as Ctacod, and asoCod as
 * Pctaasocod.
 */
package com.tallenix.entities;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class ValidateAccountAuthorizationBody extends SOAPSerializable{
    @JSoapReqField(fieldName = "Ctaprscod", order = 0)
    private String persCod;
    /**
     * code is a primitive int, so the constructor cannot receive null for it.
     */
    @JSoapReqField(fieldName = "Ctacod", order = 1)
    private int code;
    @JSoapReqField(fieldName = "Pctaasocod", order = 2)
    private String asoCod;

    public ValidateAccountAuthorizationBody(String persCod, int code, String asoCod) {
        this.persCod = persCod;
        this.code = code;
        this.asoCod = asoCod;
    }
}
