/*
 * Binds the no-data text, the Continue button, the container and the three radio groups of the
 * programmed recharge edit screen. The Continue button is both a field and a click source that
 * calls onCriterionClick. unbind() nulls every field and detaches that click listener before the
 * base class unbinds.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class EditProgrammedRechargeActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private EditProgrammedRechargeActivity target;

  /**
   * The Continue view is kept here so unbind() can remove the click listener it installed.
   */
  private View view7f090461;

  @UiThread
  public EditProgrammedRechargeActivity_ViewBinding(EditProgrammedRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProgrammedRechargeActivity_ViewBinding(final EditProgrammedRechargeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_found_data, "field 'tvNoData'", TextView.class);
    // The view is fetched once and then cast, because it serves both the tvContinue field and the
    // click binding.
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'onCriterionClick'");
    target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    view7f090461 = view;
    // ButterKnife's debouncing listener drops a repeat click until the first one is handled, so a
    // quick double tap runs onCriterionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCriterionClick();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.rgCards = Utils.findRequiredViewAsType(source, R.id.rg_cards, "field 'rgCards'", RadioGroup.class);
    target.rgEditForMoney = Utils.findRequiredViewAsType(source, R.id.rg_edit_for_money, "field 'rgEditForMoney'", RadioGroup.class);
    target.rgEditForDate = Utils.findRequiredViewAsType(source, R.id.rg_edit_for_date, "field 'rgEditForDate'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    EditProgrammedRechargeActivity target = this.target;
    // Calling unbind() twice throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.tvContinue = null;
    target.container = null;
    target.rgCards = null;
    target.rgEditForMoney = null;
    target.rgEditForDate = null;

    // The listener is removed because it holds a reference to the activity.
    view7f090461.setOnClickListener(null);
    view7f090461 = null;

    super.unbind();
  }
}
