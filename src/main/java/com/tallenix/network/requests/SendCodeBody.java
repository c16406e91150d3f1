/*
 * The request body for BonusService.sendCode, which also takes the Authorization header. All eight
 * fields are Strings, so any field left unset stays null and is omitted from the JSON rather than
 * sent as null.
 */
package com.tallenix.network.requests;

/**
 * Sends a validation code to a phone or e-mail. Each setter returns this.
 */
public class SendCodeBody {
    private String prsCod;
    private String destino;
    /**
     * destino and tipoDestino are set separately, and nothing in this class ties the destination
     * type to the destination text.
     */
    private String tipoDestino;
    private String labSisOpe;
    private String labId;
    private String userId;
    private String reserva1;
    private String reserva2;

    public SendCodeBody setPrsCod(String prsCod) {
        this.prsCod = prsCod;
        return this;
    }

    public SendCodeBody setDestino(String destino) {
        this.destino = destino;
        return this;
    }

    public SendCodeBody setTipoDestino(String tipoDestino) {
        this.tipoDestino = tipoDestino;
        return this;
    }

    /**
     * labSisOpe and labId are separate keys. Each is sent only if its setter was called with a
     * non-null value.
     */
    public SendCodeBody setLabSisOpe(String labSisOpe) {
        this.labSisOpe = labSisOpe;
        return this;
    }

    public SendCodeBody setLabId(String labId) {
        this.labId = labId;
        return this;
    }

    public SendCodeBody setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public SendCodeBody setReserva1(String reserva1) {
        this.reserva1 = reserva1;
        return this;
    }

    public SendCodeBody setReserva2(String reserva2) {
        this.reserva2 = reserva2;
        return this;
    }
}
