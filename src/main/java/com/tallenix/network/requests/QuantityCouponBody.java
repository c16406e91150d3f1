package com.tallenix.network.requests;

/**
 * Asks for the number of coupons of a person.
 */
public class QuantityCouponBody {
    private String prsCod;

    public QuantityCouponBody setPrsCod(String prsCod) {
        this.prsCod = prsCod;
        return this;
    }
}
