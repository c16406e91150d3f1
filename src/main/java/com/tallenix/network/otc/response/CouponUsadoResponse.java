package com.tallenix.network.otc.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Partner coupons a person already used; cupones is null when the partner sends none.
 */
public class CouponUsadoResponse {
    @SerializedName("cupones")
    private List<CuponesItem> cupones;

    public List<CuponesItem> getCupones() {
        return cupones;
    }
}
