/*
 * Plain unit tests, run without the Android runner, for the field rules and the regex brand
 * detector. Each rule's validate is given values just inside and just outside its limit.
 */
package com.ixleria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixleria.sdk.engine.paymentForm.detector.RegexBrandDetector;
import com.ixleria.sdk.engine.paymentForm.rule.LyraExpirationDateRule;
import com.ixleria.sdk.engine.paymentForm.rule.LyraLuhnRule;
import com.ixleria.sdk.engine.paymentForm.rule.LyraMailRule;
import com.ixleria.sdk.engine.paymentForm.rule.LyraMaxLengthRule;
import com.ixleria.sdk.engine.paymentForm.rule.LyraMinLengthRule;
import com.ixleria.sdk.engine.paymentForm.rule.LyraNonEmptyRule;
import com.ixleria.sdk.model.Brand;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.Test;

/** The rules the card fields are checked with, and brand detection from the card number. */
public class FieldRulesTest {

    @Test
    public void luhn() {
        LyraLuhnRule rule = new LyraLuhnRule();
        assertTrue(rule.validate("4970100000000006"));
        assertTrue(rule.validate("376000000000006"));
        // Only the check digit differs from the first number, so the Luhn sum moves by one and no
        // longer ends in 0.
        assertFalse(rule.validate("4970100000000007"));
    }

    @Test
    public void expiryDateFromThisMonthOn() {
        LyraExpirationDateRule rule = new LyraExpirationDateRule();
        SimpleDateFormat format = new SimpleDateFormat("MM/yyyy");
        Calendar date = Calendar.getInstance();
        // The current month still passes, so a card is refused only once its month is over; one
        // month earlier fails.
        assertTrue(rule.validate(format.format(date.getTime())));
        date.add(Calendar.MONTH, -1);
        assertFalse(rule.validate(format.format(date.getTime())));
        assertFalse(rule.validate("13/20"));
        // Month 13 fails with either a two-digit or a four-digit year; the year comes from the
        // date already moved back one month, so it is next year or, in January, this year.
        assertFalse(rule.validate("13/" + (date.get(Calendar.YEAR) + 1)));
    }

    @Test
    public void lengthsPresenceAndMail() {
        // Both length limits are inclusive: 3 characters meet a minimum of 3, and 4 meet a maximum
        // of 4.
        assertTrue(new LyraMinLengthRule(3, "").validate("123"));
        assertFalse(new LyraMinLengthRule(3, "").validate("12"));
        assertTrue(new LyraMaxLengthRule(4, "").validate("1234"));
        assertFalse(new LyraMaxLengthRule(4, "").validate("12345"));
        assertFalse(new LyraNonEmptyRule().validate(""));
        // The mail rule accepts an empty value, which leaves presence to the non-empty rule.
        assertTrue(new LyraMailRule().validate(""));
        assertTrue(new LyraMailRule().validate("j.doe@fake.com"));
        assertFalse(new LyraMailRule().validate("j.doe@"));
    }

    @Test
    public void brandFromCardNumber() {
        RegexBrandDetector detector = RegexBrandDetector.INSTANCE;
        // Only the first brand in the returned list is checked, and the number may keep its
        // spaces.
        assertEquals(Brand.VISA, detector.detect("4970 1000 0000 0006").get(0));
        // 4917 starts with 4 like Visa, yet Visa Electron must come first.
        assertEquals(Brand.VISA_ELECTRON, detector.detect("4917").get(0));
        assertEquals(Brand.AMEX, detector.detect("3760").get(0));
        assertEquals(Brand.MASTERCARD, detector.detect("5970").get(0));
        assertEquals(Brand.DISCOVER, detector.detect("6445").get(0));
        // A number that matches no brand gives DEFAULT.
        assertEquals(Brand.DEFAULT, detector.detect("9").get(0));
    }
}
