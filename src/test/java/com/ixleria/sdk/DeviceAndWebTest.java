/*
 * Each test creates a payment form from a token that PaymentService makes, then drives the form
 * with the SdkTestSupport helpers and waits until the success or error result is set. The
 * JavaScript of the bundled web pages is played by calling the WebView's sdk interface through
 * reflection, because the test gets that interface only as an Object. setUp gives every test the
 * same SDK options, with camera scanning and NFC on, and turns PaymentService's paid flag on;
 * tearDown turns it off again. The contactless test also queues card answers in the static shadow
 * that the Robolectric config installs for IsoDep.
 */
package com.ixleria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.webkit.WebView;
import cards.pay.paycardsrecognizer.sdk.Card;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowNfcAdapter;
import payment.PaymentService;

/**
 * S5: a card read by the camera scan fills the form and its payment goes through the 3-D Secure
 * page; a card issued in dollars chooses its currency on the redirect page and gets the receipt
 * page; a contactless card read over NFC fills the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceAndWebTest.ContactlessCard.class)
public class DeviceAndWebTest extends SdkTestSupport {

    /** The contactless card held to the phone: answers the reader's APDUs in turn. */
    @Implements(IsoDep.class)
    public static class ContactlessCard extends ShadowIsoDep {
        /**
         * The queue is static, so answers queued by a test are read by the next exchanges in
         * order, first in, first out.
         */
        static final Deque<String> ANSWERS = new ArrayDeque<>();

        @Implementation
        @Override
        protected byte[] transceive(byte[] command) {
            // Once the queue is empty, every further command gets this same answer.
            String answer = ANSWERS.isEmpty() ? "6A82" : ANSWERS.poll();
            byte[] bytes = new byte[answer.length() / 2];
            // Each pair of hex characters makes one byte, so an answer must have an even length;
            // for example, 6A82 gives the two bytes 0x6A and 0x82.
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(answer.substring(2 * i, 2 * i + 2), 16);
            return bytes;
        }
    }

    @Before
    public void setUp() throws Exception {
        startSdk();
        HashMap<String, Object> options = new HashMap<>();
        options.put(Lyra.OPTION_API_SERVER_NAME, "https://api.micuentaweb.pe");
        options.put(Lyra.OPTION_CARD_SCANNING_ENABLED, true);
        options.put(Lyra.OPTION_NFC_ENABLED, true);
        // This is set before initialize, so the NFC hardware is already present when the SDK is
        // set up.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        Lyra.INSTANCE.initialize(activity.getApplicationContext(), KEY, options);
        PaymentService.setPaid(true);
    }

    @After
    public void tearDown() {
        // The paid flag is set through a static method, so it is turned off here for the tests
        // that run after this class.
        PaymentService.setPaid(false);
    }

    @Test
    public void scannedCardPaysAfterTheChallengePage() throws Exception {
        // Amounts are in cents: in the currency test, 4000 shows on the receipt as 40.00 PEN.
        process(PaymentService.createFormToken(4000, "PEN", "80", null, null, null));
        scanCard();
        // The scanned expiry 12/30 is shown with a four-digit year.
        assertEquals("12/2030", field(R.id.payment_sdk_field_expiryDate).getText().toString());

        type(R.id.payment_sdk_field_securityCode, "123");
        pay();
        WebView web = form().findViewById(R.id.webRenderer);
        waitUntil(() -> "file:///android_asset/3ds.html".equals(shadowOf(web).getLastLoadedUrl()));
        // What 3ds.html does once the issuer's page posts its result: sdk.success(...).
        Object sdk = shadowOf(web).getJavascriptInterface("sdk");
        // The instruction's name and value.id are echoed back with a SUCCESS status, in the shape
        // that success is given.
        JSONObject instruction = new JSONObject((String) sdk.getClass().getMethod("instruction").invoke(sdk));
        JSONObject outcome = new JSONObject().put("name", instruction.getString("name")).put("value",
                new JSONObject().put("id", instruction.getJSONObject("value").getString("id")).put("status", "SUCCESS"));
        sdk.getClass().getMethod("success", String.class).invoke(sdk, outcome.toString());
        // Either result ends the wait, so a refused payment shows up as a non-null error in the
        // next assertion instead of as a timeout.
        waitUntil(() -> success != null || error != null);
        assertNull(error);
        assertEquals("PAID", new JSONObject(success.getString("kr-answer")).getString("orderStatus"));
    }

    /** Back from the background (state saved, screen kept), a scanned card drops the security code typed before. */
    @Test
    public void scanAfterComingBackDropsTheTypedSecurityCode() throws Exception {
        process(PaymentService.createFormToken(4000, "PEN", "81", null, null, null));
        fillCard("4970100000000006", "12/2030", "999");
        // Pauses, stops and saves the same activity, then restarts and resumes it, as when the app
        // returns from the background without the screen being rebuilt.
        screen.pause().stop().saveInstanceState(new Bundle()).restart().start().resume();
        idle(100);

        scanCard();
        assertEquals("", field(R.id.payment_sdk_field_securityCode).getText().toString());
    }

    /** The form's scan button; the camera app gives back a card, which fills the form. */
    private void scanCard() {
        form().findViewById(R.id.payment_sdk_scan_linearlayout).performClick();
        idle(100);
        // The scan button must have started an activity for a result; its intent is answered with
        // a card, as the camera app would answer it.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        Intent result = new Intent().putExtra("RESULT_PAYCARDS_CARD", new Card("4000000000000002", "ANA PEREZ", "12/30"));
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, result);
        idle(1000);
        // The 16 digits are shown in groups of four.
        assertEquals("4000 0000 0000 0002", field(R.id.payment_sdk_field_pan).getText().toString());
    }

    @Test
    public void foreignCardChoosesItsCurrencyThenClosesTheReceipt() throws Exception {
        process(PaymentService.createFormToken(4000, "PEN", "82", null, null, null));
        fillCard("4012888888881881", "12/2030", "123");
        pay();
        WebView web = form().findViewById(R.id.webRenderer);
        waitUntil(() -> "file:///android_asset/redirect.html".equals(shadowOf(web).getLastLoadedUrl()));
        // What redirect.html does: shows sdk.redirectUrl() and hands the customer's choice to sdk.choice.
        Object sdk = shadowOf(web).getJavascriptInterface("sdk");
        String choicePage = (String) sdk.getClass().getMethod("redirectUrl").invoke(sdk);
        assertTrue(fetch(choicePage).contains("10.67 USD"));
        // Takes the id query parameter from the page URL; for example, ...?id=abc&lang=es gives
        // abc, and a URL with no id parameter is kept whole.
        String id = choicePage.replaceAll("^.*[?&]id=([^&]*).*$", "$1");
        sdk.getClass().getMethod("choice", String.class).invoke(sdk, new JSONObject().put("id", id).put("currency", "USD").toString());
        waitUntil(() -> "file:///android_asset/receipt.html".equals(shadowOf(web).getLastLoadedUrl()));
        // The choice alone does not finish the payment; the result is set only after the receipt
        // is closed.
        assertNull(success);
        String receipt = fetch((String) sdk.getClass().getMethod("receiptUrl").invoke(sdk));
        // The receipt must show both the amount of 4000 cents, as 40.00 PEN, and the converted
        // 10.67 USD.
        assertTrue(receipt.contains("40.00 PEN") && receipt.contains("10.67 USD"));
        sdk.getClass().getMethod("closeReceipt").invoke(sdk);
        waitUntil(() -> success != null || error != null);
        JSONObject answer = new JSONObject(success.getString("kr-answer"));
        assertEquals("PAID", answer.getString("orderStatus"));
        assertEquals("USD", answer.getJSONArray("transactions").getJSONObject(0).getString("currency"));
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole body as UTF-8; try-with-resources closes the stream even when
            // reading fails.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void contactlessCardFillsTheForm() throws Exception {
        // Both the NFC system feature and the adapter's enabled state are set, so the form can
        // receive the tag.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        shadowOf(adapter).setEnabled(true);
        process(PaymentService.createFormToken(500, "PEN", "81", null, null, null));
        // No PPSE; the Visa application; no PDOL; GPO answering with the track 2 data.
        ContactlessCard.ANSWERS.addAll(List.of("6A82", "6F009000", "770E570C4970100000000006D30122019000"));
        // The mock tag offers only ISO-DEP, so its exchanges go through the ContactlessCard
        // shadow.
        Tag tag = Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.ISO_DEP}, new Bundle[]{new Bundle()}, 0L);
        shadowOf(adapter).dispatchTagDiscovered(tag);
        // Waits until the card number has been filled in from the queued answers, then checks it
        // and the expiry.
        waitUntil(() -> field(R.id.payment_sdk_field_pan).getText().length() > 0);
        assertEquals("4970 1000 0000 0006", field(R.id.payment_sdk_field_pan).getText().toString());
        assertEquals("12/2030", field(R.id.payment_sdk_field_expiryDate).getText().toString());
    }
}
