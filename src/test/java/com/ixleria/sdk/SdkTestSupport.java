/*
 * Drives the SDK for the test classes. startSdk starts PaymentServer, builds a FragmentActivity
 * and initializes Lyra.INSTANCE. process hands a form token and the shared handler to
 * Lyra.INSTANCE.process; the handler stores the latest success or error in fields the tests read
 * and clear. The form helpers look up the PaymentDialogFragment view on each call and run the main
 * looper with idle after each action. startSdk must run before process, and the form helpers need
 * an open form: with none, form() returns null and they throw NullPointerException.
 */
package com.ixleria.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.ixleria.sdk.callback.LyraHandler;
import com.ixleria.sdk.callback.LyraResponse;
import com.ixleria.sdk.exception.LyraException;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import payment.PaymentServer;

/** Drives the SDK as the app does: initialize, process a form token, fill the form, pay. */
abstract class SdkTestSupport {
    /**
     * The key passed to initialize here and reused by LyraInitializeTest.
     */
    static final String KEY = "00000000:publickey_PLACEHOLDER";

    ActivityController<FragmentActivity> screen;
    FragmentActivity activity;
    /**
     * Each callback overwrites success or error and nothing here clears them, so tests reset them
     * before waiting on a new outcome.
     */
    LyraResponse success;
    LyraException error;

    final LyraHandler handler = new LyraHandler() {
        @Override
        public void onSuccess(LyraResponse lyraResponse) {
            success = lyraResponse;
        }

        @Override
        public void onError(LyraException lyraException, LyraResponse lyraResponse) {
            error = lyraException;
        }
    };

    void startSdk() throws Exception {
        PaymentServer.start();
        screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = screen.get();
        HashMap<String, Object> options = new HashMap<>();
        options.put(Lyra.OPTION_API_SERVER_NAME, "https://api.micuentaweb.pe");
        Lyra.INSTANCE.initialize(activity.getApplicationContext(), KEY, options);
    }

    /** Test classes may run in other sandboxes (class loaders), each starting its own server. */
    @AfterClass
    public static void stopServer() {
        PaymentServer.stop();
    }

    /** A payment left open would make the next process() call return at once. */
    @After
    public void closeOpenForm() {
        if (form() != null) cancel();
    }

    void process(String formToken) {
        Lyra.INSTANCE.process(activity.getSupportFragmentManager(), formToken, handler);
        // 1000 ms of looper time lets the dialog appear or the refusal reach the handler before
        // the caller checks either.
        idle(1000);
    }

    View form() {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("PaymentDialogFragment");
        // Returns null when no dialog is shown or its view is not yet created; closeOpenForm
        // relies on this.
        return dialog == null ? null : dialog.getView();
    }

    EditText field(int id) {
        // The ids given to the helpers name TextInputLayout wrappers, and the EditText inside is
        // returned.
        return ((TextInputLayout) form().findViewById(id)).getEditText();
    }

    /** The header's back button: cancels the payment. */
    void cancel() {
        form().findViewById(R.id.payment_sdk_header_back_button).performClick();
        idle(100);
    }

    String errorOf(int id) {
        CharSequence error = ((TextInputLayout) form().findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Types the value and confirms it with the keyboard's Done key. */
    void type(int id, String value) {
        EditText editText = field(id);
        editText.setText(value);
        editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(100);
    }

    void fillCard(String pan, String expiry, String cvv) {
        type(R.id.payment_sdk_field_pan, pan);
        // 1500 ms of looper time passes after the PAN before the expiry is typed; PaymentFormTest
        // reads the detected brand from the PAN field's tag after this call.
        idle(1500);
        type(R.id.payment_sdk_field_expiryDate, expiry);
        type(R.id.payment_sdk_field_securityCode, cvv);
        idle(500);
    }

    void pay() {
        View payBtn = form().findViewById(R.id.payBtn);
        // performClick runs the listener even on a view that is not visible, so the visibility is
        // checked first.
        if (payBtn.getVisibility() != View.VISIBLE) fail("pay button hidden");
        payBtn.performClick();
        idle(500);
    }

    /** The status message under the pay button. */
    String statusText() {
        // loadingText is looked up inside the pay button's parent, which picks the status view
        // next to that button.
        View status = ((ViewGroup) form().findViewById(R.id.payBtn).getParent()).findViewById(R.id.loadingText);
        return ((TextView) status).getText().toString();
    }

    static void idle(long millis) {
        // Advances the main looper's clock by millis and runs the tasks due in that span; no real
        // time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main looper and the background requests run until the condition holds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round advances 100 ms of looper time and sleeps 20 ms of real time, so background
        // threads progress too. The test fails after 20 s of real time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            idle(100);
            Thread.sleep(20);
        }
    }
}
