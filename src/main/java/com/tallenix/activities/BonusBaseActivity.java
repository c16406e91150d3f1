/*
 * Abstract base for screens that share an action bar. A subclass supplies a layout id; onCreate
 * sets that layout, binds views and click handlers with ButterKnife, and hides the search button.
 * Click handlers open search or the cart, or go back, and back navigation always finishes with a
 * slide instead of the default behaviour. Guest users who tap the cart get a login prompt instead.
 * The class also offers progress-dialog, alert, cart-badge and connectivity helpers.
 */
package com.tallenix.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.dialogs.BonusDialog;
import com.tallenix.dialogs.LoginDialog;
import com.tallenix.managers.SharedPreferencesManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

/**
 * <code>BonusBaseActivity</code> class manages common tasks in several different activities.
 */
public abstract class BonusBaseActivity extends LockableActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.iv_show_side_bar)
    ImageView ivMenu;
    @BindView(R.id.action_bar_btn_find)
    FrameLayout searchClose;
    @BindView(R.id.action_bar_cont_buy)
    View contActionBarBtns;
    @BindView(R.id.action_bar_tv_items)
    TextView tvItems;
    @BindView(R.id.action_bar_tv_tittle)
    TextView tvBarTittle;

    private ProgressDialog progressDialog;

    /**
     * The returned layout must contain the action-bar ids bound below, or binding throws.
     */
    protected abstract int getLayoutResorceId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding, because binding searches the window's decor
        // view.
        setContentView(getLayoutResorceId());
        ButterKnife.bind(this);
        // Hides the search button by default; a subclass can show it again after calling
        // super.onCreate.
        if (searchClose != null)
            searchClose.setVisibility(View.GONE);
    }

    @OnClick(R.id.action_bar_btn_back)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back never falls through to the default behaviour; it finishes with the slide-out
        // transition.
        finish();
        overridePendingTransition(R.anim.slide_in_left_fragment, R.anim.slide_out_right_fragment);
    }

    /**
     * It shows the number of itens on shopping cart, or hides it in the case there is no products
     */
    protected void showItemsInShopingCart() {
        // A null or empty list hides the badge; two stored products show the text "2".
        List products = SharedPreferencesManager.getProducts(this);
        if (products != null && !products.isEmpty()) {
            tvItems.setVisibility(View.VISIBLE);
            tvItems.setText("" + products.size());
        } else {
            tvItems.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.action_bar_btn_find)
    public void onClickFind() {
        startActivity(new Intent(this, SearchActivity.class));
        // Search opens with the platform fade animations instead of the slide used for other
        // screens.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected void startActivities(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void showProgressDialog(String cms) {
        showProgressDialog(null, cms);
    }

    protected void showActionBarButtons() {
        contActionBarBtns.setVisibility(View.VISIBLE);
    }

    public void showProgressDialog(String title, String message) {
        // Skips the dialog when the activity is finishing, and replaces any dialog already on
        // screen.
        if (!isFinishing()) {
            dismissProgressDialog();
            progressDialog = ProgressDialog.show(this, title, message, true);
        }
    }

    public void dismissProgressDialog() {
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showAlert(String message, boolean isCancelable, final View.OnClickListener listenerOk) {
        final BonusDialog dialog = new BonusDialog(this, message, listenerOk);
        dialog.setCancelable(isCancelable);
        dialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.action_bar_btn_purchase)
    public void onClickShoppingCart() {
        // A stored "user_guest" value of 1 marks a guest; any other value opens the cart with the
        // slide transition.
        if (SharedPreferencesManager.getInt(this, "user_guest") != 1) {
            startActivities(new Intent(this, ShoppingCartActivity.class));
        } else {
            final BonusBaseActivity activity = this;
            // The dialog's action opens LoginActivity; the title and description come from the
            // market string resources.
            new LoginDialog(this, view -> activity.startActivity(new Intent(activity, LoginActivity.class)), getString(R.string.title_market),
                    getString(R.string.description_market), true).show();
        }
    }

    protected boolean verifyConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection; a connection still being set up counts as
        // connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
