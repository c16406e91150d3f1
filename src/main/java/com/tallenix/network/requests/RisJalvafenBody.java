/*
 * The request body for BonusService.risJalvafen, which sends no Authorization header. Its nine
 * fields go out as JSON under their declared names, keeping camelCase keys such as codPers and
 * direccionIP.
 */
package com.tallenix.network.requests;

/**
 * Risk check of an operation ("A" affiliation, "C" cart). Each setter returns this.
 */
public class RisJalvafenBody {
    private String tipoOpe;
    private String codPers;
    private String sessionId;
    /**
     * ppaIdTrn is a primitive long, so it is sent as 0 whenever setPpaIdTrn was not called. Unset
     * String fields stay null and are left out of the JSON.
     */
    private long ppaIdTrn;
    private String userId;
    private String origen;
    /**
     * The key is sent as direccionIP with capital IP. Renaming the field changes the key.
     */
    private String direccionIP;
    private String reserva1;
    private String reserva2;

    /**
     * The operation type is stored as given. The A and C values in the class comment are not
     * checked here.
     */
    public RisJalvafenBody setTipoOpe(String tipoOpe) {
        this.tipoOpe = tipoOpe;
        return this;
    }

    public RisJalvafenBody setCodPers(String codPers) {
        this.codPers = codPers;
        return this;
    }

    public RisJalvafenBody setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public RisJalvafenBody setPpaIdTrn(long ppaIdTrn) {
        this.ppaIdTrn = ppaIdTrn;
        return this;
    }

    public RisJalvafenBody setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public RisJalvafenBody setOrigen(String origen) {
        this.origen = origen;
        return this;
    }

    public RisJalvafenBody setDireccionIP(String direccionIP) {
        this.direccionIP = direccionIP;
        return this;
    }

    public RisJalvafenBody setReserva1(String reserva1) {
        this.reserva1 = reserva1;
        return this;
    }

    public RisJalvafenBody setReserva2(String reserva2) {
        this.reserva2 = reserva2;
        return this;
    }
}
