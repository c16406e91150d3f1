/*
 * Opens the payment form with tokens from PaymentService and drives it through the SdkTestSupport
 * helpers. PaymentService.setPaid picks the outcome. With it false, the refusal ACQ_001 shows in
 * the form's status text, neither handler callback fires, and the back button then reports
 * MOB_009. With it true, a PAID answer reaches onSuccess. tearDown puts the flag back to false
 * after each test.
 */
package com.ixleria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import payment.PaymentService;

/** S2: the payment form, as the cart screen opens it with a form token from the platform. */
@RunWith(RobolectricTestRunner.class)
public class PaymentFormTest extends SdkTestSupport {

    @Before
    public void setUp() throws Exception {
        startSdk();
    }

    @After
    public void tearDown() {
        PaymentService.setPaid(false);
    }

    @Test
    public void refusedPaymentIsShownInTheFormAndCancelReturnsMob009() throws Exception {
        process(PaymentService.createFormToken(1500, "PEN", "42", null, null, null));
        assertNotNull(form());

        // This PAN differs from the one used below only in its last digit. It is typed and
        // confirmed with Done, and the field must then show the invalid-PAN error.
        type(R.id.payment_sdk_field_pan, "4970 1000 0000 0007");
        assertEquals(activity.getString(R.string.payment_sdk_invalid_pan_error), errorOf(R.id.payment_sdk_field_pan));

        fillCard("4970100000000006", "12/2030", "123");
        // The detected card brand is read from the PAN field's tag.
        assertEquals("VISA", field(R.id.payment_sdk_field_pan).getTag());
        pay();
        // The refusal arrives from a background request, so the test polls with waitUntil instead
        // of a fixed idle.
        waitUntil(() -> statusText().contains("ACQ_001"));
        assertTrue(statusText().startsWith("payment refused (ACQ_001)"));
        assertNull(success);
        assertNull(error);

        // Leaving after a refused payment is reported through onError with MOB_009.
        cancel();
        assertEquals("MOB_009", error.getErrorCode());
    }

    @Test
    public void paidPaymentGivesTheAnswerToTheHandler() throws Exception {
        PaymentService.setPaid(true);
        process(PaymentService.createFormToken(2500, "PEN", "43", null, null, null));
        fillCard("5970100000000003", "11/2031", "321");
        pay();
        waitUntil(() -> success != null || error != null);
        assertNull(error);
        // kr-answer holds the answer as a JSON string, so it is parsed a second time.
        JSONObject answer = new JSONObject(success.getString("kr-answer"));
        assertEquals("PAID", answer.getString("orderStatus"));
        assertEquals("MASTERCARD", answer.getJSONArray("transactions").getJSONObject(0)
                .getJSONObject("transactionDetails").getJSONObject("cardDetails").getString("effectiveBrand"));
    }
}
