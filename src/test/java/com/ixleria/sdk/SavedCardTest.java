/*
 * Runs three process calls that share one customer reference. The first uses "ASK_REGISTER_PAY",
 * turns on the form's switch and pays. The answer's first transaction then carries a
 * paymentMethodToken. The second opens PaymentSelectorFragment, whose first token button shows the
 * saved card. Clicking it fills a masked PAN, so only the security code is typed before paying.
 * The third dismisses the selector, answers yes in QuitPaymentDialog, and expects MOB_009.
 */
package com.ixleria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.ixleria.sdk.view.PaymentSelectorFragment;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import payment.PaymentService;

/** S3: a card saved at a payment comes back as a token in the selector; quitting asks first. */
@RunWith(RobolectricTestRunner.class)
public class SavedCardTest extends SdkTestSupport {
    /**
     * The last argument of createFormToken; passing the same value again is what brings the saved
     * card back in later tokens.
     */
    private static final String CUSTOMER = "ana@tallenix.pe";

    @Before
    public void setUp() throws Exception {
        startSdk();
        PaymentService.setPaid(true);
    }

    @After
    public void tearDown() {
        PaymentService.setPaid(false);
    }

    @Test
    public void savedCardPaysFromTheSelectorAndQuitAsksFirst() throws Exception {
        process(PaymentService.createFormToken(1000, "PEN", "60", null, "ASK_REGISTER_PAY", CUSTOMER));
        fillCard("4970100000000006", "12/2030", "123");
        // The first Switch found depth-first in the form is taken as the one to turn on.
        find(form(), Switch.class).setChecked(true);
        pay();
        waitUntil(() -> success != null);
        String savedToken = new JSONObject(success.getString("kr-answer")).getJSONArray("transactions")
                .getJSONObject(0).getString("paymentMethodToken");
        assertNotNull(savedToken);

        // Cleared so that the next waitUntil waits for the second payment's answer instead of
        // seeing the first one.
        success = null;
        process(PaymentService.createFormToken(2000, "PEN", "61", null, null, CUSTOMER));
        View selector = selector().getView();
        ViewGroup tokens = selector.findViewById(R.id.tokenGrid);
        // The label shows four bullets and the last four digits of the PAN saved above, which ends
        // in 0006.
        assertEquals("•••• 0006", ((TextView) tokens.getChildAt(0).findViewById(R.id.tokenBtnTxt)).getText().toString());
        tokens.getChildAt(0).performClick();
        idle(500);
        // The PAN field keeps the first six and last four digits and masks the middle with X.
        assertEquals("4970 10XX XXXX 0006", field(R.id.payment_sdk_field_pan).getText().toString());
        type(R.id.payment_sdk_field_securityCode, "123");
        pay();
        waitUntil(() -> success != null);
        assertEquals("PAID", new JSONObject(success.getString("kr-answer")).getString("orderStatus"));

        // success is not cleared here: this third flow never pays and is judged only by error.
        process(PaymentService.createFormToken(3000, "PEN", "62", null, null, CUSTOMER));
        selector().dismiss();
        idle(200);
        DialogFragment quit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("QuitPaymentDialog");
        quit.getView().findViewById(R.id.payment_sdk_quit_payment_yes).performClick();
        idle(100);
        assertEquals("MOB_009", error.getErrorCode());
    }

    /**
     * Throws instead of returning null, so a missing selector fails with a clear message rather
     * than a NullPointerException.
     */
    private PaymentSelectorFragment selector() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PaymentSelectorFragment) return (PaymentSelectorFragment) fragment;
        }
        throw new AssertionError("no selector");
    }

    /**
     * Searches depth-first in pre-order. It returns view itself when it matches, and the first
     * match among descendants otherwise. It returns null when nothing matches, and recursion stops
     * at the first hit.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
