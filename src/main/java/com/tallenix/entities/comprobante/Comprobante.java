/*
 * One item of the Listipcpb list, holding the code TipCpbCod and the name TipCpbNom read from the
 * response elements of the same names.
 */
package com.tallenix.entities.comprobante;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class Comprobante extends SOAPDeserializable {
//        <TipCpbCod>string</TipCpbCod>
//        <TipCpbNom>string</TipCpbNom>

    @JSoapResField(name = "TipCpbCod")
    private String TipCpbCod;
    @JSoapResField(name = "TipCpbNom")
    private String TipCpbNom;


    public String getTipCpbCod() {
        return TipCpbCod;
    }

    public void setTipCpbCod(String tipCpbCod) {
        TipCpbCod = tipCpbCod;
    }

    public String getTipCpbNom() {
        return TipCpbNom;
    }

    public void setTipCpbNom(String tipCpbNom) {
        TipCpbNom = tipCpbNom;
    }

    /**
     * Returns only the name, so wherever the object is turned into text it shows TipCpbNom; it
     * returns null if that element was never set.
     */
    @Override
    public String toString() {
        return TipCpbNom;
    }
}
