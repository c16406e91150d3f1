/*
 * A Gson model of one entry in the list that OtcService.getCouponList and getCoupon deliver. Every
 * value, including discount, dates and hours, stays a String as sent, and a key missing from the
 * JSON leaves its field null.
 */
package com.tallenix.network.otc.response;

import com.google.gson.annotations.SerializedName;

/**
 * A partner coupon offered to a document number; dates and hours are text.
 */
public class CouponsResponse {
    /**
     * Every key in this class is all lowercase, such as codcampania and fechaini. CuponesItem uses
     * camelCase keys for similar values, and Gson matches names case-sensitively, so the two
     * classes cannot share one model.
     */
    @SerializedName("ambito")
    private String ambito;
    @SerializedName("codcampania")
    private String codcampania;
    @SerializedName("mensaje")
    private String mensaje;
    @SerializedName("descuento")
    private String descuento;
    @SerializedName("fechaini")
    private String fechaini;
    @SerializedName("fechafin")
    private String fechafin;
    @SerializedName("horaini")
    private String horaini;
    @SerializedName("horafin")
    private String horafin;
    @SerializedName("codimagen")
    private String codimagen;
    @SerializedName("codbarraoffline")
    private String codbarraoffline;
    @SerializedName("legal")
    private String legal;

    public String getAmbito() {
        return ambito;
    }

    public String getCodcampania() {
        return codcampania;
    }

    public String getMensaje() {
        return mensaje;
    }

    /**
     * The discount comes back as raw text, so any arithmetic on it needs parsing first, and that
     * parse fails on null or non-numeric text.
     */
    public String getDescuento() {
        return descuento;
    }

    /**
     * Nothing here parses dates or hours. Callers get the text in whatever format the service
     * sends.
     */
    public String getFechaini() {
        return fechaini;
    }

    public String getFechafin() {
        return fechafin;
    }

    public String getHoraini() {
        return horaini;
    }

    public String getHorafin() {
        return horafin;
    }

    public String getCodimagen() {
        return codimagen;
    }

    public String getCodbarraoffline() {
        return codbarraoffline;
    }

    public String getLegal() {
        return legal;
    }
}
