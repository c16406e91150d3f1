/*
 * The request body for BonusService.getOrderId. Fields serialize under their declared names, so
 * Usuario is capitalized in the JSON.
 */
package com.tallenix.network.requests;

/**
 * Asks for a new payment order id ("C" cart, "R" recharge). Each setter returns this.
 */
public class OrderIdBody {
    private String tipProc;
    /**
     * A primitive long: it is sent as 0 when never set. Unset String fields are omitted instead.
     */
    private long ppiNumTar;
    private String Usuario;
    private String reserva1;
    private String reserva2;

    /**
     * Any string is accepted. Nothing here checks it against the C and R values named above.
     */
    public OrderIdBody setTipProc(String tipProc) {
        this.tipProc = tipProc;
        return this;
    }

    public OrderIdBody setPpiNumTar(long ppiNumTar) {
        this.ppiNumTar = ppiNumTar;
        return this;
    }

    public OrderIdBody setUsuario(String usuario) {
        this.Usuario = usuario;
        return this;
    }

    public OrderIdBody setReserva1(String reserva1) {
        this.reserva1 = reserva1;
        return this;
    }

    public OrderIdBody setReserva2(String reserva2) {
        this.reserva2 = reserva2;
        return this;
    }
}
