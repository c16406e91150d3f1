/*
 * Base activity with shared screen helpers: action-bar setup for back-button or menu modes, slide
 * transitions when navigating forward or back, one progress dialog at a time, BonusDialog alerts,
 * a cart-count badge and a connectivity check. The animBack flag is set in onCreate and by both
 * action-bar setups, and onBackPressed reads it to choose between a finish with a slide and the
 * default back behaviour. attachBaseContext wraps the context with ViewPump before any views are
 * inflated.
 */
package com.tallenix.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tallenix.R;
import com.tallenix.dialogs.BonusDialog;
import com.tallenix.managers.SharedPreferencesManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

public class BaseActivity extends LockableActivity {
    private ProgressDialog progressDialog;
    /**
     * Within this class it is only ever assigned true; subclasses can change it because it is
     * protected.
     */
    protected boolean animBack = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animBack = true;
    }

    /**
     * The layout must contain every id used here, or findViewById returns null and setVisibility
     * throws a NullPointerException.
     */
    protected void showBackButtonActionBar() {
        findViewById(R.id.iv_show_side_bar).setVisibility(View.GONE);
        findViewById(R.id.iv_logo_action_bar).setVisibility(View.GONE);
        findViewById(R.id.iv_back_button).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back_button).setVisibility(View.VISIBLE);
        animBack = true;

        findViewById(R.id.iv_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Calling overridePendingTransition right after finish applies the slide to this
                // closing activity.
                overridePendingTransition(R.anim.slide_in_left_fragment, R.anim.slide_out_right_fragment);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context before the superclass stores it lets ViewPump intercept view
        // inflation for the whole activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        if (animBack) {
            finish();
            overridePendingTransition(R.anim.slide_in_left_fragment, R.anim.slide_out_right_fragment);
        } else {
            super.onBackPressed();
        }
    }

    protected void showActionBar() {
        findViewById(R.id.iv_show_side_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back_button).setVisibility(View.INVISIBLE);
        findViewById(R.id.cont_menu_lateral).setVisibility(View.VISIBLE);
        findViewById(R.id.cont_buy).setVisibility(View.VISIBLE);
        // The cart button goes through startActivities, so it gets the right-slide transition.
        findViewById(R.id.btn_purchase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivities(new Intent(BaseActivity.this, ShoppingCartActivity.class));
            }
        });
        animBack = true;
    }

    /**
     * Starts a single intent and applies the forward slide; it takes one Intent, not the
     * platform's array form.
     */
    protected void startActivities(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void showProgressDialog(String cms) {
        showProgressDialog(null, cms);
    }

    public void showProgressDialog(String title, String message) {
        // Skips the dialog when the activity is finishing, so no dialog is attached to a window
        // that is going away.
        if (!isFinishing()) {
            // Dismissing first keeps only one dialog on screen, and the field always refers to the
            // newest one.
            dismissProgressDialog();
            progressDialog = ProgressDialog.show(this, title, message, true);
        }
    }

    public void dismissProgressDialog() {
        // Any exception raised while dismissing is swallowed, so callers never fail here.
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {

        }
    }

    protected void showAlert(String message, boolean isCancelable, final View.OnClickListener listenerOk) {
        final BonusDialog dialog = new BonusDialog(this, message, listenerOk);
        dialog.setCancelable(isCancelable);
        dialog.show();
    }

    protected void showItemsInShopingCart() {
        TextView tvItems = findViewById(R.id.action_bar_tv_items);
        List products = SharedPreferencesManager.getProducts(this);
        // A null or empty list hides the badge; three stored products show the text "3".
        if (products != null && !products.isEmpty()) {
            tvItems.setVisibility(View.VISIBLE);
            tvItems.setText("" + products.size());
        } else {
            tvItems.setVisibility(View.GONE);
        }
    }

    protected boolean verifyConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and a connection still
        // being set up also counts as connected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
