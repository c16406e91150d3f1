/*
 * Holds an order ID, a JSON text, a user name and two reserve strings. Each is set through a
 * chainable setter that returns the same instance.
 */
package com.tallenix.network.requests;

public class VerifyPaymentBody {
    /**
     * This is a primitive long, so an order ID that is never set is 0 rather than null.
     */
    private long ppiOrdId;
    private String Json;
    private String Usuario;
    private String reserva1;
    private String reserva2;

    public VerifyPaymentBody setPpiOrdId(long ppiOrdId) {
        this.ppiOrdId = ppiOrdId;
        return this;
    }

    public VerifyPaymentBody setJson(String json) {
        Json = json;
        return this;
    }

    public VerifyPaymentBody setUsuario(String usuario) {
        Usuario = usuario;
        return this;
    }

    public VerifyPaymentBody setReserva1(String reserva1) {
        this.reserva1 = reserva1;
        return this;
    }

    public VerifyPaymentBody setReserva2(String reserva2) {
        this.reserva2 = reserva2;
        return this;
    }
}
