/*
 * Abstract base for the app's fragments: it inflates the layout a subclass names, binds it with
 * ButterKnife, and offers shared action-bar helpers, one tracked progress dialog, alerts and a
 * cart badge update. Taps on the shared toolbar buttons reach the handlers through the binding and
 * open the cart, search, the QR reader or the drawer, or hand the card and map screens to
 * MainActivity. The QR path checks camera and storage permissions, requests them under code 200,
 * and runs again from onRequestPermissionsResult once all are granted. The view-based helpers need
 * onCreateView to have run, and onDestroyView releases the binding made there.
 */
package com.tallenix.fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.tallenix.R;
import com.tallenix.activities.LoginActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.QRCameraActivity;
import com.tallenix.activities.SearchActivity;
import com.tallenix.activities.ShoppingCartActivity;
import com.tallenix.dialogs.BonusDialog;
import com.tallenix.dialogs.LoginDialog;
import com.tallenix.managers.SharedPreferencesManager;

import java.util.List;

public abstract class BaseFragment extends Fragment {

    /**
     * Set to true when the host activity is created and again by both action-bar helpers; nothing
     * in this class sets it back to false.
     */
    protected boolean animBack = false;
    /**
     * Root of the inflated layout, kept so the helpers can look up action-bar views; it is null
     * until onCreateView runs.
     */
    protected View view;
    /**
     * Only one dialog is tracked: showProgressDialog dismisses the previous one before storing the
     * new one.
     */
    private ProgressDialog progressDialog;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Order matters: onClickQrBtn checks indexes 0 to 2 one by one, and any missing entry causes
     * the whole array to be requested at once.
     */
    String[] permsCamera = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Must match the case label 200 in onRequestPermissionsResult, which is written there as a
     * literal rather than read from this field.
     */
    int permRequestCode = 200;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(getLayoutResourceId(), container, false);
        // Wires the click handlers below; because they are marked @Optional, a layout without one
        // of their ids just leaves that handler unbound.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        animBack = true;
    }

    /**
     * Subclasses return the layout to inflate; onCreateView calls this before any binding exists.
     */
    protected abstract int getLayoutResourceId();

    /**
     * Swaps the menu icon for a back arrow and hides the side menu and buy containers; the layout
     * must contain all four ids, since each findViewById result is used without a null check.
     */
    protected void showBackButtonActionBar() {
        view.findViewById(R.id.iv_show_side_bar).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.iv_back_button).setVisibility(View.VISIBLE);
        view.findViewById(R.id.cont_menu_lateral).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.cont_buy).setVisibility(View.GONE);
        animBack = true;

        view.findViewById(R.id.iv_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
                // Slides in from the left and out to the right, the opposite direction to the
                // transition startActivities uses.
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }

    /**
     * Restores the default bar; the back arrow is GONE rather than INVISIBLE here, so it takes no
     * space.
     */
    protected void showActionBar() {
        view.findViewById(R.id.iv_show_side_bar).setVisibility(View.VISIBLE);
        view.findViewById(R.id.iv_back_button).setVisibility(View.GONE);
        view.findViewById(R.id.cont_menu_lateral).setVisibility(View.VISIBLE);
        view.findViewById(R.id.cont_buy).setVisibility(View.VISIBLE);
        animBack = true;
    }

    /**
     * Metodo que centraliza la invocacion de los activities
     * en la aplicacion, con una transicion personalizada.
     */
    protected void startActivities(Intent activity) {
        startActivity(activity);
        getActivity().overridePendingTransition(R.anim.slide_in_right_fragment, R.anim.slide_out_left_fragment);
    }

    /**
     * A null title makes the two-argument overload fall back to the app name.
     */
    public void showProgressDialog(final String message) {
        showProgressDialog(null, message);
    }

    public void showProgressDialog(final String title, final String message) {
        // Closing the previous dialog first keeps a showing dialog from losing its only reference
        // when the field is overwritten.
        dismissProgressDialog();

        final String loadTitle = title == null ? getString(R.string.app_name) : title;

        // The final true makes the dialog show an indeterminate spinner instead of a progress
        // value.
        progressDialog = ProgressDialog.show(getActivity(), loadTitle, message, true);
    }

    public void dismissProgressDialog() {
        try {
            // Dismisses only while the activity is not finishing; a detached fragment gets a null
            // activity here, and the empty catch absorbs the resulting exception.
            if (!getActivity().isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * aCancelable decides whether the back key can close the dialog; the listener is passed
     * unchanged to BonusDialog.
     */
    protected void showAlert(String alert, boolean aCancelable, View.OnClickListener aClickListener) {
        BonusDialog bonusDialog = new BonusDialog(getActivity(), alert, aClickListener);
        bonusDialog.setCancelable(aCancelable);
        bonusDialog.show();
    }

    /**
     * Shows how many products are stored as the badge text, for example three saved products
     * display "3"; a null or empty list hides the badge with GONE.
     */
    protected void showItemsInShopingCart() {
        TextView tvItems = view.findViewById(R.id.action_bar_tv_items);
        List productList = SharedPreferencesManager.getProducts(getActivity());
        if (productList != null && !productList.isEmpty()) {
            tvItems.setVisibility(View.VISIBLE);
            tvItems.setText(productList.size() + "");
        } else {
            tvItems.setVisibility(View.GONE);
        }
    }

    /**
     * True only while the fragment is attached to an activity that is not finishing; callers can
     * check it before touching the UI from a late callback.
     */
    protected boolean isAlive() {
        return this.isAdded() && this.getActivity() != null && !this.getActivity().isFinishing();
    }

    @Optional
    @OnClick(R.id.btn_purchase)
    public void onClickShopping() {
        // A stored user_guest of 1 marks a guest, who gets a login prompt whose button opens
        // LoginActivity; any other value opens the cart.
        if (SharedPreferencesManager.getInt(getActivity(), "user_guest") != 1) {
            startActivities(new Intent(getActivity(), ShoppingCartActivity.class));
        } else {
            new LoginDialog(getActivity(), v -> {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }, getString(R.string.title_market), getString(R.string.description_market), true).show();
        }
    }

    @Optional
    @OnClick(R.id.btn_qr_reader)
    public void onClickQrBtn() {
        if (supportsRuntimePermissions()) {
            // One missing permission is enough to ask for all three.
            if (!hasPermission(permsCamera[0]) || !hasPermission(permsCamera[1]) || !hasPermission(permsCamera[2])) {
                // The answer arrives in onRequestPermissionsResult, which calls this method again
                // once every requested permission is granted.
                requestPermissions(permsCamera, permRequestCode);
            } else {
                startActivities(new Intent(getActivity(), QRCameraActivity.class));
            }
        } else {
            // Below API 23 permissions are granted at install, so the reader opens without a
            // check.
            startActivities(new Intent(getActivity(), QRCameraActivity.class));
        }
    }

    @Optional
    @OnClick(R.id.btn_find)
    public void onClickFind() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
        // Search fades in instead of sliding, so it calls startActivity directly rather than
        // startActivities.
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The host is cast to MainActivity without a check, so this handler assumes the fragment lives
     * there; the drawer opens from the start edge.
     */
    @Optional
    @OnClick(R.id.iv_show_side_bar)
    public void onClickMenu() {
        ((MainActivity) getActivity()).mDrawerLayout.openDrawer(GravityCompat.START);
    }

    @Optional
    @OnClick(R.id.btn_card)
    public void onClickCard() {
        // CardsFragment is a fragment: the main screen shows it in its menu container.
        ((MainActivity) getActivity()).onClickCard();
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Optional
    @OnClick(R.id.btn_map)
    public void onClickMap() {
        // StoresFragment is a fragment: the main screen shows it in its menu container.
        ((MainActivity) getActivity()).onClickMap();
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Runtime permission prompts exist from API 23 (M); below that hasPermission reports every
     * permission as granted.
     */
    private boolean supportsRuntimePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private boolean hasPermission(String perm) {
        if (supportsRuntimePermissions()) {
            return (getActivity().checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }

    // After the permission prompt, retry opening the QR reader.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 200:
                // An empty result array, which the platform delivers when the request is
                // interrupted, counts as not granted.
                boolean granted = grantResults.length > 0;
                for (int result : grantResults) {
                    // A single denied entry makes the whole request count as denied.
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                    }
                }
                // A denial ends silently; on full grant onClickQrBtn runs again, now finds every
                // permission and opens QRCameraActivity.
                if (!granted) {
                    break;
                }
                onClickQrBtn();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // unbind throws when called a second time; that exception, like one from a null
            // unbinder, is only printed.
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hideKeyboard() {
        // Only the focused view's window token can close the keyboard; with nothing focused the
        // keyboard is left as it is.
        View viewFocus = getActivity().getCurrentFocus();
        if (viewFocus != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(viewFocus.getWindowToken(), 0);
        }
    }
}
