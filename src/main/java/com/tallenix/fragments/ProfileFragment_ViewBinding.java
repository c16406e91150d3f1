/*
 * Binds ProfileFragment's views. It looks up seven views by id, assigns them to the fragment's
 * fields and routes taps on the logout button and the edit-profile row to onClickLogout and
 * onClickEditProfile through debouncing listeners. unbind clears the fields, detaches both
 * listeners and then lets the superclass unbind its own bindings.
 */
package com.tallenix.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class ProfileFragment_ViewBinding extends BonusBaseFragment_ViewBinding {
  private ProfileFragment target;

  private View view7f090034;

  private View view7f09024e;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    // The superclass binding runs first, before this class's own lookups.
    super(target, source);

    this.target = target;

    View view;
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.profile_switch_notifications, "field 'mSwitch'", SwitchCompat.class);
    target.tvNotifications = Utils.findRequiredViewAsType(source, R.id.profile_tv_notifications, "field 'tvNotifications'", TextView.class);
    // A single lookup serves both the logoutBtn field and the click handler, so the same view is
    // stored in the field and in view7f090034.
    view = Utils.findRequiredView(source, R.id.action_bar_btn_logout, "field 'logoutBtn' and method 'onClickLogout'");
    target.logoutBtn = view;
    view7f090034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.profile_tv_name, "field 'tvName'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.profile_tv_points, "field 'tvPoints'", TextView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.register_iv_user, "field 'ivUser'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_profile, "field 'llEditProfile' and method 'onClickEditProfile'");
    // castView checks that the view is a LinearLayout before assigning it; the click listener goes
    // on the same view.
    target.llEditProfile = Utils.castView(view, R.id.ll_edit_profile, "field 'llEditProfile'", LinearLayout.class);
    view7f09024e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditProfile();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitch = null;
    target.tvNotifications = null;
    target.logoutBtn = null;
    target.tvName = null;
    target.tvPoints = null;
    target.ivUser = null;
    target.llEditProfile = null;

    // Removing the listeners stops these views from calling into the fragment after unbind.
    view7f090034.setOnClickListener(null);
    view7f090034 = null;
    view7f09024e.setOnClickListener(null);
    view7f09024e = null;

    super.unbind();
  }
}
