/*
 * Holds one coupon code string, returned unchanged by getCode.
 */
package com.tallenix.network.response;

import com.google.gson.annotations.Expose;

public class GetCouponResponse {
    @Expose
    String code;

    public String getCode() {
        return code;
    }
}
