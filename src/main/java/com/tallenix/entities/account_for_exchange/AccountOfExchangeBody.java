/*
 * Request body carrying one value, written under the element name Ctaprscod as the first and only
 * field (order 0).
 */
package com.tallenix.entities.account_for_exchange;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class AccountOfExchangeBody extends SOAPSerializable {

    @JSoapReqField(fieldName = "Ctaprscod", order = 0)
    private String Ctaprscod;

    public AccountOfExchangeBody(String ctaprscod) {
        Ctaprscod = ctaprscod;
    }
}
