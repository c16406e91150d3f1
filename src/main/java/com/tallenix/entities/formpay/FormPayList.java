/*
 * Holds the FormPay array read from the Lisforpag element of a payment-form reply.
 */
package com.tallenix.entities.formpay;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class FormPayList extends SOAPDeserializable {
    /**
     * This stays null if the reply has no Lisforpag element.
     */
    @JSoapResField(name = "Lisforpag")
    private FormPay[] formPays;

    public FormPay[] getFormPays() {
        return formPays;
    }

    public void setFormPays(FormPay[] formPays) {
        this.formPays = formPays;
    }
}
