/*
 * With "TEST" as the fourth createFormToken argument, the form shows a floating action button that
 * opens a PopupWindow. Robolectric's shadow of the application returns that popup. The test taps
 * the first brand logo, then the first card in the list. The PAN, expiry and security code fields
 * must then be filled and the pay button visible.
 */
package com.ixleria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import payment.PaymentService;

/** S4: with a TEST form token, the test-card popup fills the form. */
@RunWith(RobolectricTestRunner.class)
public class TestCardModeTest extends SdkTestSupport {

    @Before
    public void setUp() throws Exception {
        startSdk();
    }

    @Test
    public void testCardFillsTheForm() throws Exception {
        process(PaymentService.createFormToken(900, "PEN", "70", "TEST", null, null));
        form().findViewById(R.id.floatingActionButton).performClick();
        idle(100);
        // Returns the popup shown most recently, which is the one the button click just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ((ViewGroup) content.findViewById(R.id.brandLayout)).getChildAt(0).findViewById(R.id.testCardLogo).performClick();
        ((ViewGroup) content.findViewById(R.id.cardLayout)).getChildAt(0).performClick();
        // Lets the form apply the chosen card before the fields are read.
        idle(500);

        assertEquals("4970 1000 0000 0006", field(R.id.payment_sdk_field_pan).getText().toString());
        // Only the length is checked, so any MM/YYYY expiry of seven characters, such as
        // "12/2030", passes.
        assertEquals(7, field(R.id.payment_sdk_field_expiryDate).getText().length());
        assertEquals("123", field(R.id.payment_sdk_field_securityCode).getText().toString());
        assertTrue(form().findViewById(R.id.payBtn).getVisibility() == View.VISIBLE);
    }
}
