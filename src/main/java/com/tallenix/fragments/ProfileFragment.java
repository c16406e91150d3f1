/*
 * Shows the profile screen. It sets the bar title, reveals the logout button, restores the
 * notifications switch from preferences and loads a circular user image. Toggling the switch
 * writes the new state to preferences and updates its label. Logout clears the stored person code,
 * opens the login screen and finishes the current activity. The edit row opens the affiliation
 * screen with a profile flag.
 */
package com.tallenix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.activities.AffiliationActivity;
import com.tallenix.activities.LoginActivity;
import com.tallenix.managers.SharedPreferencesManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

public class ProfileFragment extends BonusBaseFragment {

    @BindView(R.id.profile_switch_notifications)
    SwitchCompat mSwitch;
    @BindView(R.id.profile_tv_notifications)
    TextView tvNotifications;
    @BindView(R.id.action_bar_btn_logout)
    View logoutBtn;
    @BindView(R.id.profile_tv_name)
    TextView tvName;
    @BindView(R.id.profile_tv_points)
    TextView tvPoints;
    @BindView(R.id.register_iv_user)
    ImageView ivUser;
    @BindView(R.id.ll_edit_profile)
    LinearLayout llEditProfile;

    public ProfileFragment() {
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // tvBarTittle is not declared in this class, so it is inherited from a superclass.
        tvBarTittle.setText(R.string.profile);
        // The action bar's logout button is made visible for this screen.
        logoutBtn.setVisibility(View.VISIBLE);
        // The checked state is set before the listener is attached, so restoring it does not write
        // preferences; the label is set here to match the stored state.
        boolean notificationsEnabled = SharedPreferencesManager.notificationsEnabled(getActivity());
        mSwitch.setChecked(notificationsEnabled);
        tvNotifications.setText(notificationsEnabled ? R.string.notifications_active : R.string.notifications_inactive);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle writes straight to preferences, so the state persists without a
                // separate save step.
                if (b) {
                    SharedPreferencesManager.setNotifications(getActivity(), true);
                    tvNotifications.setText(R.string.notifications_active);
                } else {
                    SharedPreferencesManager.setNotifications(getActivity(), false);
                    tvNotifications.setText(R.string.notifications_inactive);
                }
            }
        });
        DisplayImageOptions options;
        // CircleBitmapDisplayer crops the image to a circle, and considerExifParams applies the
        // image's EXIF orientation.
        options = new DisplayImageOptions.Builder().displayer(new CircleBitmapDisplayer()).considerExifParams(true).build();
        // The image is loaded from a drawable URI, not from the network.
        ImageLoader.getInstance().displayImage("drawable://2131231020", ivUser, options);
    }

    @OnClick(R.id.action_bar_btn_logout)
    public void onClickLogout() {
        // The person code is overwritten with an empty string before the login screen opens.
        SharedPreferencesManager.saveString("", "pers_code", getActivity());
        startActivities(new Intent(getActivity(), LoginActivity.class));
        // Finishing the activity stops the back button from returning to the profile after logout.
        getActivity().finish();
    }

    @OnClick(R.id.ll_edit_profile)
    public void onClickEditProfile() {
        Intent intent = new Intent(getActivity(), AffiliationActivity.class);
        intent.putExtra("is_profile", true);
        startActivities(intent);
    }
}
