/*
 * Serializable record linking an id, a store id and a coupon id, read from JSON by Gson.
 */
package com.tallenix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CuponTienda implements Serializable {

    @Expose
    String id;
    @SerializedName("tienda_id")
    @Expose
    String tiendaId;
    @SerializedName("coupon_id")
    String couponId;

    public String getId() {
        return id;
    }

    public String getTiendaId() {
        return tiendaId;
    }

    public String getCouponId() {
        return couponId;
    }
}
