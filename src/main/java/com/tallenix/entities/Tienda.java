/*
 * Gson-mapped item with an id, name, brand id, coordinates, a nested CuponTienda and a brand
 * position, exposed only through getters. It implements Serializable, so the whole object,
 * including the nested CuponTienda, can be written with Java serialization.
 */
package com.tallenix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tienda implements Serializable {
    @Expose
    String id;
    @Expose
    String name;
    @Expose
    @SerializedName("brand_id")
    String brandId;
    /**
     * lat and lng arrive and stay as Strings. Any caller that needs numbers must parse them and
     * handle a null or badly formed value.
     */
    @Expose
    String lat;
    @Expose
    String lng;

    /**
     * Java serialization of a Tienda whose couponTienda is non-null succeeds only if CuponTienda
     * is itself Serializable.
     */
    @Expose
    @SerializedName("CouponTienda")
    CuponTienda couponTienda;

    /**
     * brandPosition is a primitive int, so it is 0 whenever the JSON omits brand_position.
     */
    @Expose
    @SerializedName("brand_position")
    int brandPosition;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public CuponTienda getCouponTienda() {
        return couponTienda;
    }

    public int getBrandPosition() {
        return brandPosition;
    }
}
