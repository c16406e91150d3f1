/*
 * Feeds form tokens to Lyra.INSTANCE.process through SdkTestSupport.process, then checks whether
 * the payment form opens or which error codes reach the handler. Each token built here has four
 * dot-separated parts: a version digit, the URL-safe Base64 of a domain, the URL-safe Base64 of
 * the DNA JSON, and an eight-digit hex CRC32 of everything before the last dot.
 * badTokensAreRefused breaks one part per case. From the third case on, sign() recomputes the
 * checksum, so each of those cases fails on one later check.
 */
package com.ixleria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.CRC32;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import payment.PaymentService;

/** The form token checks of Lyra.process: layout, checksum, version, DNA, payment domain. */
@RunWith(RobolectricTestRunner.class)
public class FormTokenTest extends SdkTestSupport {
    /**
     * The version 3 here matches the leading "3" of the tokens. The version-2 case below is made
     * from this string by replace, so the text "\"version\":3" must stay exactly as written.
     */
    private static final String DNA = "{\"amount\":100,\"currency\":\"PEN\",\"mode\":\"PRODUCTION\",\"version\":3,"
            + "\"shopName\":\"Shop\",\"cards\":{\"DEFAULT\":{\"fields\":{\"pan\":{\"required\":true,\"hidden\":false,"
            + "\"sensitive\":true,\"clearOnError\":false}}},\"VISA\":{\"copyFrom\":\"cards.DEFAULT\"}},"
            + "\"categories\":{\"debitCreditCards\":{\"appId\":\"CARD\"}}}";

    @Before
    public void setUp() throws Exception {
        startSdk();
    }

    @Test
    public void createPaymentReplyIsAccepted() throws Exception {
        String token = PaymentService.createFormToken(100, "PEN", "7", null, null, null);
        process(new JSONObject().put("answer", new JSONObject().put("formToken", token)).toString());
        assertNotNull(form());
    }

    @Test
    public void badTokensAreRefused() {
        String domain = b64("https://api.micuentaweb.pe");
        assertRefused("not a token", "MOB_003", "MOB_DETAIL_002");
        // The all-zero checksum is written out rather than produced by sign(), so the checksum is
        // the part under test.
        assertRefused("3." + domain + "." + b64(DNA) + ".00000000", "MOB_003", "MOB_DETAIL_001");
        assertRefused(sign("4." + domain + "." + b64(DNA)), "MOB_004", "MOB_DETAIL_006");
        assertRefused(sign("3." + domain + ".x"), "MOB_003", "MOB_DETAIL_003");
        assertRefused(sign("3." + domain + "." + b64("{\"amount\":")), "MOB_003", "MOB_DETAIL_004");
        // The token's leading digit stays 3 while the DNA says 2. It gets the same
        // MOB_004/MOB_DETAIL_006 as a leading 4, so the version inside the DNA is checked as well.
        assertRefused(sign("3." + domain + "." + b64(DNA.replace("\"version\":3", "\"version\":2"))), "MOB_004", "MOB_DETAIL_006");
        // Both of the last two cases pass the layout, checksum and DNA checks and end in MOB_999.
        // Only the domain part differs, and each gives its own detail code.
        assertRefused(sign("3." + b64("https://unknown.example") + "." + b64(DNA)), "MOB_999", "MOB_DETAIL_007");
        assertRefused(sign("3." + b64("TEST") + "." + b64(DNA)), "MOB_999", "MOB_DETAIL_008");
    }

    /**
     * error is cleared first so that a code left over from an earlier case cannot satisfy the
     * assertions. If a token is accepted, error stays null and getErrorCode() throws. The token is
     * the assertion message, so a failure names its case.
     */
    private void assertRefused(String token, String code, String detail) {
        error = null;
        process(token);
        assertEquals(token, code, error.getErrorCode());
        assertEquals(token, detail, error.getDetailErrorCode());
    }

    /**
     * The URL-safe alphabet without padding never produces '.', so an encoded part cannot be
     * mistaken for a separator.
     */
    private static String b64(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Appends the CRC32 of head's UTF-8 bytes as lowercase hex padded to eight digits. For
     * example, a checksum of 0x1a2b becomes "00001a2b".
     */
    private static String sign(String head) {
        CRC32 crc = new CRC32();
        crc.update(head.getBytes(StandardCharsets.UTF_8));
        return head + "." + String.format("%08x", crc.getValue());
    }
}
