package com.tallenix.utils;

/**
 * Formats the discount that the partner-coupon (OTC) service sends as text, such as "20" or
 * "15.50".
 */
public class OtcUtils {

    /**
     * The discount as shown on a coupon: whole numbers lose their decimals, others keep them, and
     * a percent sign follows ("20.00" gives "20%", "15.5" gives "15.5%"). Text that is not a
     * number is shown as given.
     */
    public static String formatDescuento(String descuento) {
        if (descuento == null) return "";
        double value;
        try {
            value = Double.parseDouble(descuento.replace("%", "").replace(",", ".").trim());
        } catch (NumberFormatException e) {
            return descuento;
        }
        if (value == Math.rint(value)) {
            return ((long) value) + "%";
        }
        return value + "%";
    }

    /**
     * The discount as a number, used to sort coupons; text that is not a number counts as 0.
     */
    public static double formatDescuento2(String descuento) {
        if (descuento == null) return 0;
        try {
            return Double.parseDouble(descuento.replace("%", "").replace(",", ".").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
