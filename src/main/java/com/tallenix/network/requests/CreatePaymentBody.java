/*
 * The request body for BonusService.createPayment. Gson uses the declared field names, so the
 * Usuario key is capitalized while the others start lowercase.
 */
package com.tallenix.network.requests;

/**
 * Asks for a payment form token for an order. Each setter returns this.
 */
public class CreatePaymentBody {
    private String tipProc;
    /**
     * ppiOrdId is a primitive long, so it defaults to 0 and is sent even when setPpiOrdId is never
     * called. String fields that are never set stay null and are left out of the JSON.
     */
    private long ppiOrdId;
    private String prsCod;
    /**
     * The amount goes as text, so its exact format is whatever string the caller passes.
     */
    private String amount;
    private String Usuario;
    private String reserva1;

    public CreatePaymentBody setTipProc(String tipProc) {
        this.tipProc = tipProc;
        return this;
    }

    public CreatePaymentBody setPpiOrdId(long ppiOrdId) {
        this.ppiOrdId = ppiOrdId;
        return this;
    }

    public CreatePaymentBody setPrsCod(String prsCod) {
        this.prsCod = prsCod;
        return this;
    }

    public CreatePaymentBody setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public CreatePaymentBody setUsuario(String usuario) {
        this.Usuario = usuario;
        return this;
    }

    public CreatePaymentBody setReserva1(String reserva1) {
        this.reserva1 = reserva1;
        return this;
    }
}
