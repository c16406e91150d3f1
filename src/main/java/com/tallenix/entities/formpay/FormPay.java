/*
 * One payment-form entry read from the ForPagCod and ForPagNom elements of an item in the
 * Lisforpag list.
 */
package com.tallenix.entities.formpay;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class FormPay extends SOAPDeserializable {
    @JSoapResField(name = "ForPagCod")
    private String ForPagCod;
    @JSoapResField(name = "ForPagNom")
    private String ForPagNom;


    public String getForPagCod() {
        return ForPagCod;
    }

    /**
     * The parameter starts in lowercase and the field in uppercase, so the assignment needs no
     * this qualifier.
     */
    public void setForPagCod(String forPagCod) {
        ForPagCod = forPagCod;
    }

    public String getForPagNom() {
        return ForPagNom;
    }

    public void setForPagNom(String forPagNom) {
        ForPagNom = forPagNom;
    }
}
