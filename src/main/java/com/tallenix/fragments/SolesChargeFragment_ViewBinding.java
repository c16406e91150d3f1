/*
 * Connects SolesChargeFragment's view fields to the views found by id in source, and sends clicks
 * on the second panel's back and next buttons to onClickBtnBackLl2 and onClickBtnNextLl2. The base
 * class binds its own views first. unbind clears every field and both listeners, and may run only
 * once.
 */
package com.tallenix.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class SolesChargeFragment_ViewBinding extends BonusBaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which lets a second unbind be detected.
   */
  private SolesChargeFragment target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View btnBackClickView;
  private View btnNextClickView;

  @UiThread
  public SolesChargeFragment_ViewBinding(final SolesChargeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.soles_charge_ll_select_1, "field 'linearLayout1'", LinearLayout.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.soles_charge_ll_select_2, "field 'linearLayout2'", LinearLayout.class);
    target.mLvCard = Utils.findRequiredViewAsType(source, R.id.soles_charge_lv_card_select, "field 'mLvCard'", ListView.class);
    target.mLvWayPay = Utils.findRequiredViewAsType(source, R.id.soles_charge_lv_way_pay, "field 'mLvWayPay'", ListView.class);
    target.mTvTitleFirst = Utils.findRequiredViewAsType(source, R.id.soles_charge_tv_title_first_lv, "field 'mTvTitleFirst'", TextView.class);
    target.mTvTitleSecond = Utils.findRequiredViewAsType(source, R.id.soles_charge_tv_title_second_lv, "field 'mTvTitleSecond'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so its message names both.
    view = Utils.findRequiredView(source, R.id.soles_charge_tv_btn_back2, "field 'mTvBtnBack' and method 'onClickBtnBackLl2'");
    target.mTvBtnBack = Utils.castView(view, R.id.soles_charge_tv_btn_back2, "field 'mTvBtnBack'", TextView.class);
    btnBackClickView = view;
    // The debouncing listener ignores a burst of rapid repeat taps, so the next screen is not
    // opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBackLl2();
      }
    });
    view = Utils.findRequiredView(source, R.id.soles_charge_tv_btn_next2, "field 'mTvBtnNext' and method 'onClickBtnNextLl2'");
    target.mTvBtnNext = Utils.castView(view, R.id.soles_charge_tv_btn_next2, "field 'mTvBtnNext'", TextView.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnNextLl2();
      }
    });
    target.mListUsers = Utils.findRequiredViewAsType(source, R.id.soles_charge_rv_favourites, "field 'mListUsers'", RecyclerView.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.action_bar_btn_back, "field 'mBtnBack'", FrameLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_no_found_data, "field 'tvNodata'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_cont_loading, "field 'rlLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SolesChargeFragment target = this.target;
    // A second call throws instead of failing on the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views.
    target.linearLayout1 = null;
    target.linearLayout2 = null;
    target.mLvCard = null;
    target.mLvWayPay = null;
    target.mTvTitleFirst = null;
    target.mTvTitleSecond = null;
    target.mTvBtnBack = null;
    target.mTvBtnNext = null;
    target.mListUsers = null;
    target.mBtnBack = null;
    target.tvNodata = null;
    target.pbLoading = null;
    target.rlLoading = null;

    // Removing the listeners stops the views from keeping the fragment reachable through target.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;

    // The base class clears its own bindings only after this class has finished.
    super.unbind();
  }
}
