/*
 * Abstract base for fragments with a different action bar: it inflates the subclass layout, binds
 * the title, the menu icon and four toolbar actions through ButterKnife, and offers the progress
 * dialog, alert and isAlive helpers. Toolbar taps open search, open the cart or a guest login
 * prompt, go back, or open the main drawer from the end edge. The binding created in onCreateView
 * is released in onDestroyView, and the bound fields are usable only between those two calls.
 */
package com.tallenix.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tallenix.R;
import com.tallenix.activities.LoginActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.SearchActivity;
import com.tallenix.activities.ShoppingCartActivity;
import com.tallenix.dialogs.BonusDialog;
import com.tallenix.dialogs.LoginDialog;
import com.tallenix.managers.SharedPreferencesManager;

public abstract class BonusBaseFragment extends Fragment {

    /**
     * Filled by the binding and set to null on unbind, together with tvBarTittle.
     */
    @Nullable
    @BindView(R.id.iv_show_side_bar)
    public ImageView ivMenu;
    @Nullable
    @BindView(R.id.action_bar_tv_tittle)
    public TextView tvBarTittle;
    protected View view;
    private ProgressDialog progressDialog;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the root's layout parameters from XML are not resolved against the
        // container.
        view = inflater.inflate(getLayoutResourceId(), null);
        // The binding requires the menu, find, purchase and back ids in every subclass layout;
        // only the title view may be missing.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    protected abstract int getLayoutResourceId();

    protected void startActivities(Intent activity) {
        startActivity(activity);
        // Slides with slide_in_right and slide_out_left, which differ from the fragment animations
        // BaseFragment uses.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void showProgressDialog(final String message) {
        showProgressDialog(null, message);
    }

    /**
     * Any open dialog is dismissed first, and a null title becomes the app name.
     */
    public void showProgressDialog(final String title, final String message) {
        dismissProgressDialog();

        final String loadTitle = title == null ? getString(R.string.app_name) : title;

        progressDialog = ProgressDialog.show(getActivity(), loadTitle, message, true);
    }

    /**
     * Uses dismiss() rather than hide(). Every exception is swallowed, including a null activity
     * after detach.
     */
    public void dismissProgressDialog() {
        try {
            if (!getActivity().isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * True only while attached to an activity that is not finishing.
     */
    protected boolean isAlive() {
        return this.isAdded() && this.getActivity() != null && !this.getActivity().isFinishing();
    }

    protected void showAlert(String alert, boolean aCancelable, View.OnClickListener aClickListener) {
        BonusDialog bonusDialog = new BonusDialog(getActivity(), alert, aClickListener);
        bonusDialog.setCancelable(aCancelable);
        bonusDialog.show();
    }

    @Nullable
    @OnClick(R.id.action_bar_btn_find)
    public void onClickFind() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Nullable
    @OnClick(R.id.action_bar_btn_purchase)
    public void onClickShoppingCart() {
        // Same guest rule as the cart button elsewhere: a user_guest value of 1 gets the login
        // dialog, any other value opens the cart.
        if (SharedPreferencesManager.getInt(getActivity(), "user_guest") != 1) {
            startActivities(new Intent(getActivity(), ShoppingCartActivity.class));
        } else {
            new LoginDialog(getActivity(), v -> {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }, getString(R.string.title_market), getString(R.string.description_market), true).show();
        }
    }

    @Nullable
    @OnClick(R.id.action_bar_btn_back)
    public void onBack() {
        // Hands the press to the activity, so its back-stack handling decides whether a fragment
        // is popped or the activity finishes.
        getActivity().onBackPressed();
    }

    @Nullable
    @OnClick(R.id.iv_show_side_bar)
    public void onClickMenu() {
        // With any other host the tap does nothing; here the drawer opens from the end edge, not
        // the start edge.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity())
                    .mDrawerLayout
                    .openDrawer(GravityCompat.END);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // An exception from a second unbind or a null unbinder is only printed.
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
