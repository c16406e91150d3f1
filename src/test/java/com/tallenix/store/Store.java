/*
 * Helpers that play a person's steps through the app's screens under Robolectric: starting from
 * the launcher, logging in, opening categories and products, choosing prices, reading dialogs and
 * filling the payment SDK's form. Screens are driven one at a time. An action clicks a view and
 * then idles the main looper, and next and go take the intent the previous screen started and
 * build that activity. Where the app answers later, a condition is waited on. Texts are read by
 * walking the visible views, and account balances are read through the app's own network call.
 */
package com.tallenix.store;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.LoginActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.NewLoginActivity;
import com.tallenix.activities.ProductDetailActivity;
import com.tallenix.activities.ProductsActivity;
import com.tallenix.activities.SplashActivity;
import com.tallenix.entities.CategoryProduct;
import com.tallenix.entities.Product;
import com.tallenix.entities.account_for_exchange.AccountExchange;
import com.tallenix.entities.account_for_exchange.AccountOfExchangeResponse;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import pt.joaocruz04.lib.misc.JSoapCallback;

/** What a person does in the store, screen by screen, on the stand-ins' data (stubs/backend/data.json). */
final class Store {

    private Store() {
    }

    /**
     * Loads the JDK's TLS classes once with the JDK's own providers: Robolectric puts Conscrypt
     * first, and the JDK's TLS class set-up fails on its EC parameters, which would leave every
     * HTTPS client of the JVM (the SDK's payment calls too) without TLS.
     */
    static void jdkTls() {
        // The provider is kept before it is removed so it can be put back first in the list. When
        // Conscrypt isn't installed, this stays null and nothing is put back.
        java.security.Provider conscrypt = java.security.Security.getProvider("Conscrypt");
        java.security.Security.removeProvider("Conscrypt");
        try {
            javax.net.ssl.SSLContext context = javax.net.ssl.SSLContext.getInstance("TLS", "SunJSSE");
            context.init(null, null, null);
            // Creating an engine, not just the context, runs the TLS class set-up now, while
            // Conscrypt is out of the provider list.
            context.createSSLEngine();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        } finally {
            // This sits in finally, so Conscrypt is back at position 1 even when the JDK's set-up
            // throws.
            if (conscrypt != null) {
                java.security.Security.insertProviderAt(conscrypt, 1);
            }
        }
    }

    /** The launcher screen opens the main screen, as a guest. */
    static MainActivity start() {
        jdkTls();
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the splash screen is built, so the app's permission
        // checks pass from its first screen on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The stored document list marks that the splash screen's start-up calls have answered;
        // only then is the main screen it started opened.
        Screens.waitUntil(() -> SharedPreferencesManager.getDocumentList(app) != null);
        return open(MainActivity.class, Screens.nextScreen(splash));
    }

    /** Logs in from the log-in screen: document (D.N.I.), then the 6-digit key; gives the main screen. */
    static MainActivity logIn(Intent loginScreen, String document, String pin) {
        LoginActivity login = open(LoginActivity.class, loginScreen);
        ((EditText) login.findViewById(R.id.login_et_document)).setText(document);
        click(login, R.id.login_tv_sign_in);
        NewLoginActivity keys = go(login, NewLoginActivity.class);
        int[] digits = {R.id.tvNumber0, R.id.tvNumber1, R.id.tvNumber2, R.id.tvNumber3, R.id.tvNumber4,
                R.id.tvNumber5, R.id.tvNumber6, R.id.tvNumber7, R.id.tvNumber8, R.id.tvNumber9};
        for (char digit : pin.toCharArray()) {
            // Each PIN character picks its button by its offset from '0'. For example, '4' − '0' =
            // 4 gives tvNumber4. A non-digit falls outside the array and throws.
            click(keys, digits[digit - '0']);
        }
        MainActivity main = go(keys, MainActivity.class);
        // Points being set marks the main screen as logged in.
        Screens.waitUntil(() -> main.getPoints() != null);
        return main;
    }

    static MainActivity logIn(String document, String pin) {
        // The main screen that start returns isn't used. The log-in screen is then opened directly
        // with a new intent.
        start();
        return logIn(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), document, pin);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity's create, start and resume, and idling afterwards runs whatever
        // those steps posted to the main looper.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The next screen of that class the app opened; screens opened before it are passed over. */
    static Intent next(Activity from, Class<?> type) {
        Screens.waitUntil(() -> {
            Intent intent;
            // The head of the started-activity queue is only peeked when it matches, so it stays
            // there for the final pop. Anything else, including an intent with no component, is
            // popped and dropped. For example, with Login then Products queued and Products asked
            // for, Login is discarded and Products is returned.
            while ((intent = shadowOf(from).peekNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    return true;
                }
                shadowOf(from).getNextStartedActivity();
            }
            return false;
        });
        return shadowOf(from).getNextStartedActivity();
    }

    static <T extends Activity> T go(Activity from, Class<T> type) {
        return open(type, next(from, type));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        // Idling after every click lets the work the click handler posted, such as starting a
        // screen, happen before the caller looks.
        view.performClick();
        idle();
    }

    /** Taps the row whose product or category name starts with the text. */
    static void tapRow(AdapterView<?> list, String name) {
        // The position comes from the first name that starts with the text. If none does,
        // orElseThrow ends the test with NoSuchElementException. The item click passes no view and
        // uses the position as the id.
        int position = names(list).indexOf(names(list).stream().filter(n -> n.startsWith(name)).findFirst().orElseThrow());
        list.performItemClick(null, position, position);
        idle();
    }

    static List<String> names(AdapterView<?> list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Products and categories give their names, and any other item gives String.valueOf,
            // which is "null" for a null item.
            names.add(item instanceof Product ? ((Product) item).getNameProduct()
                    : item instanceof CategoryProduct ? ((CategoryProduct) item).getName() : String.valueOf(item));
        }
        return names;
    }

    /** The home's categories grid is looked up anew while waiting: the home page may build its view twice. */
    static ProductsActivity category(MainActivity main, String name) {
        // The grid counts as ready once its adapter exists and holds at least one category.
        Screens.waitUntil(() -> {
            AdapterView<?> categories = main.findViewById(R.id.gv_products_categories);
            return categories.getAdapter() != null && categories.getAdapter().getCount() > 0;
        });
        tapRow(main.findViewById(R.id.gv_products_categories), name);
        ProductsActivity products = go(main, ProductsActivity.class);
        Screens.waitUntil(() -> grid(products).getVisibility() == View.VISIBLE);
        return products;
    }

    static AdapterView<?> grid(ProductsActivity products) {
        return products.findViewById(R.id.gv_promotion_product_activity);
    }

    static ProductDetailActivity product(ProductsActivity products, String name) {
        tapRow(grid(products), name);
        return go(products, ProductDetailActivity.class);
    }

    /** The price option of the detail screen whose label is the text. */
    static void choosePrice(ProductDetailActivity detail, String label) {
        ViewGroup prices = detail.findViewById(R.id.rg_prices);
        for (int i = 0; i < prices.getChildCount(); i++) {
            // Every child whose text equals the label is clicked, so each child must be a
            // TextView. With no match, nothing is clicked and no error follows.
            if (((TextView) prices.getChildAt(i)).getText().toString().equals(label)) {
                click(prices.getChildAt(i));
            }
        }
    }

    /** True once the dialog shown last holds the text (a message comes after a progress dialog). */
    static boolean dialogSays(String text) {
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        // Only true is ever returned, so whether the check passes depends on the wait.
        return true;
    }

    /** The texts of the dialog shown last (not a progress dialog), once one shows. */
    static List<String> dialog() {
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        List<String> texts = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        return texts;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void collect(View view, List<String> texts) {
        // A view that is invisible or gone is skipped along with its whole subtree, so hidden
        // texts never appear. Empty texts are also skipped, and the rest are trimmed and collected
        // in depth-first layout order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The payment form the SDK opened, once it shows. */
    static View paymentForm(FragmentActivity activity) {
        Screens.waitUntil(() -> {
            // The SDK's form is found by its fragment tag and counts as ready only once its view
            // exists, because its fields live in that view.
            Fragment form = activity.getSupportFragmentManager().findFragmentByTag("PaymentDialogFragment");
            return form != null && form.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag("PaymentDialogFragment").getView();
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** Types a card in the payment form and presses Pay. */
    static void payWithCard(View form, String pan, String expiry, String securityCode) {
        type(form, com.ixleria.sdk.R.id.payment_sdk_field_pan, pan);
        // The card number, expiry and security code are typed in that order with pauses between
        // them, and Pay is pressed only after the last one.
        Screens.settle(1500);
        type(form, com.ixleria.sdk.R.id.payment_sdk_field_expiryDate, expiry);
        type(form, com.ixleria.sdk.R.id.payment_sdk_field_securityCode, securityCode);
        Screens.settle(300);
        click(form.findViewById(com.ixleria.sdk.R.id.payBtn));
    }

    static void type(View form, int id, String value) {
        // The id must name a TextInputLayout. Its inner EditText gets the text, and then the Done
        // action is sent as a keyboard would send it, so the form's editor-action handling runs.
        EditText field = ((TextInputLayout) form.findViewById(id)).getEditText();
        field.setText(value);
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        Screens.settle(200);
    }

    /** The person's exchange accounts as the stand-in holds them now (the app's own call). */
    static AccountExchange[] exchangeAccounts(Activity activity, String persCod) {
        // The AtomicReference carries the callback's result to the waiting code. The error code is
        // stored too, so the wait also ends on failure.
        AtomicReference<Object> answer = new AtomicReference<>();
        ApiManager.getAccountForExchange(persCod, new JSoapCallback() {
            @Override
            public void onSuccess(Object result) {
                answer.set(result);
            }

            @Override
            public void onError(int code) {
                answer.set(code);
            }
        }, activity);
        Screens.waitUntil(() -> answer.get() != null);
        // After an error, the stored value is an Integer, so this cast throws ClassCastException
        // instead of returning accounts.
        return ((AccountOfExchangeResponse) answer.get()).getAccounts();
    }
}
