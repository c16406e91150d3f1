package com.tallenix.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Partner (OTC) coupon discounts: the text shown on the coupon and the number coupons are sorted
 * by (job A17).
 */
public class OtcUtilsTest {

    @Test
    public void discountTextDropsZeroDecimalsAndAddsPercent() {
        assertEquals("20%", OtcUtils.formatDescuento("20.00"));
        assertEquals("15.5%", OtcUtils.formatDescuento("15,5"));
        assertEquals("2x1", OtcUtils.formatDescuento("2x1"));
    }

    @Test
    public void discountNumberSortsCouponsAndTextCountsAsZero() {
        assertEquals(20.0, OtcUtils.formatDescuento2("20%"), 0);
        assertEquals(0.0, OtcUtils.formatDescuento2("2x1"), 0);
        assertEquals(0.0, OtcUtils.formatDescuento2(null), 0);
    }
}
