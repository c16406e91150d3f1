/*
 * Holds one detail string, returned unchanged by getDetail.
 */
package com.tallenix.network.response;

import com.google.gson.annotations.Expose;

public class AddCouponCodeResponse {
    @Expose
    String detail;

    public String getDetail() {
        return detail;
    }
}
