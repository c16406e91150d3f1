/*
 * A Gson model of one element of CouponUsadoResponse.cupones. Every field is a String read as
 * sent, and a missing key leaves its field null.
 */
package com.tallenix.network.otc.response;

import com.google.gson.annotations.SerializedName;

/**
 * A partner coupon already used, as listed in CouponUsadoResponse.
 */
public class CuponesItem {
    /**
     * These keys are camelCase, such as codCampania, fechaIni and codBarraOffLine. Changing one to
     * the lowercase form used by CouponsResponse would leave that field null, because Gson matches
     * key names exactly.
     */
    @SerializedName("ambito")
    private String ambito;
    @SerializedName("codCampania")
    private String codCampania;
    @SerializedName("mensaje")
    private String mensaje;
    @SerializedName("descuento")
    private String descuento;
    /**
     * There are no start or end hour fields here, unlike CouponsResponse.
     */
    @SerializedName("fechaIni")
    private String fechaIni;
    @SerializedName("fechaFin")
    private String fechaFin;
    @SerializedName("codImagen")
    private String codImagen;
    @SerializedName("codBarraOffLine")
    private String codBarraOffLine;
    @SerializedName("legal")
    private String legal;

    public String getAmbito() {
        return ambito;
    }

    public String getCodCampania() {
        return codCampania;
    }

    public String getMensaje() {
        return mensaje;
    }

    public String getDescuento() {
        return descuento;
    }

    public String getFechaIni() {
        return fechaIni;
    }

    public String getFechaFin() {
        return fechaFin;
    }

    public String getCodImagen() {
        return codImagen;
    }

    public String getCodBarraOffLine() {
        return codBarraOffLine;
    }

    public String getLegal() {
        return legal;
    }
}
