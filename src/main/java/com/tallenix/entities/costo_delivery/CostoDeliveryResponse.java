/*
 * Delivery-cost reply read under the AppBonus namespace set by JSoapClass. It holds an error code
 * and message, a Codprobon and Desprobon pair, and the Costodlv amount, each with a getter and
 * setter.
 */
package com.tallenix.entities.costo_delivery;

import pt.joaocruz04.lib.annotations.JSoapClass;
import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

@JSoapClass(namespace = "AppBonus")
public class CostoDeliveryResponse extends SOAPDeserializable {

    /**
     * Primitive int, so it reads 0 when nothing was assigned to it.
     */
    @JSoapResField(name = "Coderror")
    private int CodError;
    @JSoapResField(name = "Msjerror")
    private String MsjError;
    @JSoapResField(name = "Codprobon")
    private String CodProBon;
    @JSoapResField(name = "Desprobon")
    private String DesProBon;
    /**
     * Boxed Double, so unlike CodError it stays null until assigned; unboxing the result of
     * getCostoDlv() into a double throws NullPointerException in that case.
     */
    @JSoapResField(name = "Costodlv")
    private Double CostoDlv;

    public int getCodError() {
        return CodError;
    }

    public void setCodError(int codError) {
        CodError = codError;
    }

    public String getMsjError() {
        return MsjError;
    }

    public void setMsjError(String msjError) {
        MsjError = msjError;
    }

    public String getCodProBon() {
        return CodProBon;
    }

    public void setCodProBon(String codProBon) {
        CodProBon = codProBon;
    }

    public String getDesProBon() {
        return DesProBon;
    }

    public void setDesProBon(String desProBon) {
        DesProBon = desProBon;
    }

    public Double getCostoDlv() {
        return CostoDlv;
    }

    public void setCostoDlv(Double costoDlv) {
        CostoDlv = costoDlv;
    }



}
