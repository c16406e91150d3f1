/*
 * Binds ProgrammedRechargeFragment's bar title and back icon. It routes taps on three views, the
 * card-edit row, the programmed-recharge row and the bar's back button, to scheduleCards,
 * programmedRecharge and onClickMenu. unbind nulls both fields and detaches all three listeners
 * before the superclass unbinds.
 */
package com.tallenix.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class ProgrammedRechargeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProgrammedRechargeFragment target;

  private View view7f090474;

  private View view7f0904a4;

  private View view7f090032;

  @UiThread
  public ProgrammedRechargeFragment_ViewBinding(final ProgrammedRechargeFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both views must exist in the layout with these types, or the lookup throws.
    target.tvBarTittle = Utils.findRequiredViewAsType(source, R.id.action_bar_tv_tittle, "field 'tvBarTittle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.action_bar_iv_back, "field 'ivMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_card, "method 'scheduleCards'");
    view7f090474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scheduleCards();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_programmed_recharge, "method 'programmedRecharge'");
    view7f0904a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.programmedRecharge();
      }
    });
    // The back button is a separate view from the back icon bound above, and only the button has
    // the click handler.
    view = Utils.findRequiredView(source, R.id.action_bar_btn_back, "method 'onClickMenu'");
    view7f090032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu();
      }
    });
  }

  @Override
  public void unbind() {
    ProgrammedRechargeFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTittle = null;
    target.ivMenu = null;

    // All three click views lose their listeners, so none of them can reach the fragment after
    // unbind.
    view7f090474.setOnClickListener(null);
    view7f090474 = null;
    view7f0904a4.setOnClickListener(null);
    view7f0904a4 = null;
    view7f090032.setOnClickListener(null);
    view7f090032 = null;

    super.unbind();
  }
}
