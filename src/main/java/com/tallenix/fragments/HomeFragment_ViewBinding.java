/*
 * Connects HomeFragment's fields and click handlers to the views of an inflated layout, and later
 * releases them. The constructor looks up each required view by id, assigns it to the matching
 * fragment field, then attaches click listeners that forward to the fragment's handler methods.
 * unbind nulls those fields, removes the listeners and then calls the parent's unbind.
 */
package com.tallenix.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;
import com.google.android.material.tabs.TabLayout;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeFragment target;

  /**
   * These references are kept only so unbind can remove the listeners from these views.
   */
  private View mySolesView;
  private View myPointsView;
  private View couponsView;
  private View mSeeVirtualBonusView;
  private View btnVirtualBonusView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or one of the wrong type raises an error that quotes the description passed
    // here, such as "field 'pager'".
    target.pager = Utils.findRequiredViewAsType(source, R.id.mainPager, "field 'pager'", ViewPager.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.tvUserSoles = Utils.findRequiredViewAsType(source, R.id.tv_user_soles, "field 'tvUserSoles'", TextView.class);
    target.tvUserPoints = Utils.findRequiredViewAsType(source, R.id.tv_user_points, "field 'tvUserPoints'", TextView.class);
    target.tvUserCoupones = Utils.findRequiredViewAsType(source, R.id.tv_user_coupons, "field 'tvUserCoupones'", TextView.class);
    target.viewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    target.viewInfo = Utils.findRequiredView(source, R.id.view_info, "field 'viewInfo'");
    target.viewContainerImages = Utils.findRequiredView(source, R.id.view_container, "field 'viewContainerImages'");
    target.homePager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homePager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'mTabs'", TabLayout.class);
    target.progressSoles = Utils.findRequiredViewAsType(source, R.id.progressSoles, "field 'progressSoles'", ProgressBar.class);
    target.progressPoints = Utils.findRequiredViewAsType(source, R.id.progressPoints, "field 'progressPoints'", ProgressBar.class);
    target.progressCoupons = Utils.findRequiredViewAsType(source, R.id.progressCoupons, "field 'progressCoupons'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.my_soles, "method 'onSolesClick'");
    mySolesView = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSolesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_points, "method 'onPointsClick'");
    myPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPointsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.coupons, "method 'onCouponsClick'");
    couponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponsClick();
      }
    });
    // Both this view and btnVirtualBonus call the same onClickVirtualBonus handler.
    view = Utils.findRequiredView(source, R.id.mSeeVirtualBonus, "method 'onClickVirtualBonus'");
    mSeeVirtualBonusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVirtualBonus();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVirtualBonus, "method 'onClickVirtualBonus'");
    btnVirtualBonusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVirtualBonus();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call to unbind fails here, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tvUserName = null;
    target.tvUserSoles = null;
    target.tvUserPoints = null;
    target.tvUserCoupones = null;
    target.viewLoading = null;
    target.viewInfo = null;
    target.viewContainerImages = null;
    target.homePager = null;
    target.mTabs = null;
    target.progressSoles = null;
    target.progressPoints = null;
    target.progressCoupons = null;

    // Removing the listeners means these views no longer keep a reference to the fragment through
    // them.
    mySolesView.setOnClickListener(null);
    mySolesView = null;
    myPointsView.setOnClickListener(null);
    myPointsView = null;
    couponsView.setOnClickListener(null);
    couponsView = null;
    mSeeVirtualBonusView.setOnClickListener(null);
    mSeeVirtualBonusView = null;
    btnVirtualBonusView.setOnClickListener(null);
    btnVirtualBonusView = null;

    // The parent releases its own bindings last, after this class's fields have been cleared.
    super.unbind();
  }
}
