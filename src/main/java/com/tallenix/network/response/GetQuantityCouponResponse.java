/*
 * Adds a coupon count, 0 when unset, to the inherited error fields.
 */
package com.tallenix.network.response;

public class GetQuantityCouponResponse extends MessageResponse{
    private int cantCou;

    public int getcantCou(){
        return cantCou;
    }
}
