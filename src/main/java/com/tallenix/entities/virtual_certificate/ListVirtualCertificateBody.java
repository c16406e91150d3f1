/*
 * Request body for listing virtual certificates; it sends the account fields Ctaprscod and Ctacod
 * in that order, and the constructor sets both values.
 */
package com.tallenix.entities.virtual_certificate;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class ListVirtualCertificateBody extends SOAPSerializable {

    @JSoapReqField(fieldName = "Ctaprscod", order = 0)
    private String ctaprscod;

    @JSoapReqField(fieldName = "Ctacod", order = 1)
    private int ctacod;

    public ListVirtualCertificateBody(String ctaprscod, int ctacod) {
        this.ctaprscod = ctaprscod;
        this.ctacod = ctacod;
    }
}
