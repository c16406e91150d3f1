package com.ixleria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import cards.pay.paycardsrecognizer.sdk.Card;
import java.util.HashMap;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import payment.PaymentService;

/** S5: a card read by the camera scan fills the form; its payment goes through the 3-D Secure page. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAndWebTest extends SdkTestSupport {

    @Before
    public void setUp() throws Exception {
        startSdk();
        HashMap<String, Object> options = new HashMap<>();
        options.put(Lyra.OPTION_API_SERVER_NAME, "https://api.micuentaweb.pe");
        options.put(Lyra.OPTION_CARD_SCANNING_ENABLED, true);
        Lyra.INSTANCE.initialize(activity.getApplicationContext(), KEY, options);
        PaymentService.setPaid(true);
    }

    @After
    public void tearDown() {
        PaymentService.setPaid(false);
    }

    @Test
    public void scannedCardPaysAfterTheChallengePage() throws Exception {
        process(PaymentService.createFormToken(4000, "PEN", "80", null, null, null));
        form().findViewById(R.id.payment_sdk_scan_linearlayout).performClick();
        idle(100);
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        Intent result = new Intent().putExtra("RESULT_PAYCARDS_CARD", new Card("4000000000000002", "ANA PEREZ", "12/30"));
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, result);
        idle(1000);
        assertEquals("4000 0000 0000 0002", field(R.id.payment_sdk_field_pan).getText().toString());
        assertEquals("12/2030", field(R.id.payment_sdk_field_expiryDate).getText().toString());

        type(R.id.payment_sdk_field_securityCode, "123");
        pay();
        WebView web = form().findViewById(R.id.webRenderer);
        waitUntil(() -> "file:///android_asset/3ds.html".equals(shadowOf(web).getLastLoadedUrl()));
        // What 3ds.html does once the issuer's page posts its result: sdk.success(...).
        Object sdk = shadowOf(web).getJavascriptInterface("sdk");
        JSONObject instruction = new JSONObject((String) sdk.getClass().getMethod("instruction").invoke(sdk));
        JSONObject outcome = new JSONObject().put("name", instruction.getString("name")).put("value",
                new JSONObject().put("id", instruction.getJSONObject("value").getString("id")).put("status", "SUCCESS"));
        sdk.getClass().getMethod("success", String.class).invoke(sdk, outcome.toString());
        waitUntil(() -> success != null || error != null);
        assertNull(error);
        assertEquals("PAID", new JSONObject(success.getString("kr-answer")).getString("orderStatus"));
    }
}
