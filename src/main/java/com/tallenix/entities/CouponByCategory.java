/*
 * Gson fills this coupon from JSON: @SerializedName maps the snake_case keys, and the other fields
 * match by name. Setters let code build or adjust a coupon by hand, and Serializable lets a whole
 * coupon pass between screens. Values are read out unchanged; the one derived value is
 * isExchanged.
 */
package com.tallenix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A coupon of a partner category, from the rewards backend or rebuilt from a partner (OTC) coupon.
 * exchanged is 1 once the person exchanged it; prices and points are text.
 */
public class CouponByCategory implements Serializable {
    @Expose
    String id;
    @Expose
    String name;
    /**
     * descuento is the text form and descuentoD, read from descuento_d, the numeric one. Each has
     * its own setter and nothing keeps the two in step, so code that changes one should set the
     * other too.
     */
    @Expose
    String descuento;
    @Expose
    @SerializedName("descuento_d")
    double descuentoD;
    @Expose
    String picture;
    @Expose
    @SerializedName("picture_landscape")
    String pictureLandscape;
    @Expose
    String detail;
    @Expose
    String legal;
    @Expose
    String mensaje;
    @Expose
    String price;
    @Expose
    String puntos;
    @Expose
    @SerializedName("exchange_alert")
    String exchangeAlert;
    /**
     * An int, so a JSON value with a fraction or non-numeric text makes Gson fail to parse the
     * whole coupon. A missing key leaves 0.
     */
    @Expose
    @SerializedName("min_for_exchange")
    int minForExchange;
    /**
     * When position or brand_position is absent, it stays at the int default 0 and cannot be told
     * apart from an explicit 0.
     */
    @Expose
    int position;
    @Expose
    @SerializedName("brand_position")
    int brandPosition;
    /**
     * Kept as an int, not a boolean. isExchanged treats only 1 as exchanged, so 0, 2 or -1 all
     * read as not exchanged, and setExchanged(1) marks the coupon.
     */
    @Expose
    int exchanged;
    /**
     * readed has a getter but no setter, so only deserialization or direct field access changes
     * it.
     */
    @Expose
    boolean readed;
    /**
     * ambito, codigo, codimagen and codbarraoffline, like partnerId, have setters but no getters
     * here. The fields are package-private, so code in the same package can still read them
     * directly.
     */
    @Expose
    String ambito;
    @Expose
    String codigo;
    @Expose
    String codimagen;
    @Expose
    String codbarraoffline;
    @Expose
    @SerializedName("code_assigned")
    String codeAssigned;
    @Expose
    @SerializedName("partner_id")
    String partnerId;
    @Expose
    String origin;
    /**
     * Dates stay as text in whatever format the JSON carries; nothing here parses them.
     */
    @Expose
    @SerializedName("start_date")
    String startDate;
    @Expose
    @SerializedName("end_date")
    String endDate;
    /**
     * Stays null when the JSON has no tiendas key, since Gson leaves absent fields at their
     * default.
     */
    @Expose
    List<Tienda> tiendas;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescuento() {
        return descuento;
    }

    public void setDescuento(String descuento) {
        this.descuento = descuento;
    }

    public double getDescuentoD() {
        return descuentoD;
    }

    public void setDescuentoD(double descuentoD) {
        this.descuentoD = descuentoD;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPictureLandscape() {
        return pictureLandscape;
    }

    public void setPictureLandscape(String pictureLandscape) {
        this.pictureLandscape = pictureLandscape;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setLegal(String legal) {
        this.legal = legal;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPuntos() {
        return puntos;
    }

    public void setPuntos(String puntos) {
        this.puntos = puntos;
    }

    public String getExchangeAlert() {
        return exchangeAlert;
    }

    public int getMinForExchange() {
        return minForExchange;
    }

    public int getPosition() {
        return position;
    }

    public int getBrandPosition() {
        return brandPosition;
    }

    public void setExchanged(int exchanged) {
        this.exchanged = exchanged;
    }

    public void setAmbito(String ambito) {
        this.ambito = ambito;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setCodimagen(String codimagen) {
        this.codimagen = codimagen;
    }

    public void setCodbarraoffline(String codbarraoffline) {
        this.codbarraoffline = codbarraoffline;
    }

    public void setCodeAssigned(String codeAssigned) {
        this.codeAssigned = codeAssigned;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<Tienda> getTiendas() {
        return tiendas;
    }

    public void setTiendas(List<Tienda> tiendas) {
        this.tiendas = tiendas;
    }

    public boolean isExchanged() {
        return exchanged == 1;
    }

    public boolean isReaded() {
        return readed;
    }

    public String getId() {
        return id;
    }

    public String getDetail() {
        return detail;
    }

    public String getLegal() {
        return legal;
    }

    public String getMensaje() {
        return mensaje;
    }

    public String getCodeAssigned() {
        return codeAssigned;
    }

    public String getOrigin() {
        return origin;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
