/*
 * One transaction entry from the soles movement list. It has seven string fields, each mapped from
 * the response element named in its annotation and exposed through a getter and setter. Instances
 * are gathered into the array of TransactionSolesList.
 */
package com.tallenix.entities.transactions_soles;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class TransactionSoles extends SOAPDeserializable {

    /**
     * The date and all three amount fields are kept as raw text, so any date parsing or number
     * conversion falls to the caller.
     */
    @JSoapResField(name = "FechaTxn")
    private String date;
    @JSoapResField(name = "DesTxn")
    private String desription;
    @JSoapResField(name = "MonOriTxn")
    private String montoOri;
    @JSoapResField(name = "MontoTxn")
    private String monto;
    /**
     * montoSig keeps the SigMonTxn element apart from MontoTxn; the two values are never combined
     * here.
     */
    @JSoapResField(name = "SigMonTxn")
    private String montoSig;
    @JSoapResField(name = "TipTarje")
    private String cardType;
    @JSoapResField(name = "Filler")
    private String filler;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDesription() {
        return desription;
    }

    public void setDesription(String desription) {
        this.desription = desription;
    }

    public String getMontoOri() {
        return montoOri;
    }

    public void setMontoOri(String montoOri) {
        this.montoOri = montoOri;
    }

    public String getMonto() {
        return monto;
    }

    public void setMonto(String monto) {
        this.monto = monto;
    }

    public String getMontoSig() {
        return montoSig;
    }

    public void setMontoSig(String montoSig) {
        this.montoSig = montoSig;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getFiller() {
        return filler;
    }

    public void setFiller(String filler) {
        this.filler = filler;
    }
}
