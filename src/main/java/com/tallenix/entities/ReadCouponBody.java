/*
 * JSON request body pairing a coupon id with a person code, written by Gson under coupon_id and
 * person_code.
 */
package com.tallenix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReadCouponBody {
    @Expose
    @SerializedName("coupon_id") String couponId;
    @Expose
    @SerializedName("person_code") String personCode;

    public ReadCouponBody(String couponId, String personCode) {
        this.couponId = couponId;
        this.personCode = personCode;
    }
}
