/*
 * Wires BuyPointsCalculateMountFragment to its layout with Butter Knife: the constructor finds
 * each required view by id, assigns it to the fragment's field and attaches click listeners that
 * call onNext and calculateSoles. unbind reverses this by clearing the fields and listeners, then
 * defers to the base binding.
 */
package com.tallenix.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class BuyPointsCalculateMountFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BuyPointsCalculateMountFragment target;

  /**
   * Kept so unbind can detach the R.id.next click listener.
   */
  private View view7f09028f;

  /**
   * Kept so unbind can detach the R.id.calculate_soles click listener.
   */
  private View view7f0900a1;

  @UiThread
  public BuyPointsCalculateMountFragment_ViewBinding(final BuyPointsCalculateMountFragment target,
      View source) {
    // The base binding runs first, so BaseFragment's own views are bound before this fragment's.
    super(target, source);

    this.target = target;

    View view;
    target.tvNroAccount = Utils.findRequiredViewAsType(source, R.id.tv_nro_account, "field 'tvNroAccount'", TextView.class);
    target.tvTypeAccount = Utils.findRequiredViewAsType(source, R.id.tv_type_account_value, "field 'tvTypeAccount'", TextView.class);
    target.tvOwnAccount = Utils.findRequiredViewAsType(source, R.id.tv_own_account_value, "field 'tvOwnAccount'", TextView.class);
    target.tvCurrentPoints = Utils.findRequiredViewAsType(source, R.id.tv_current_points_value, "field 'tvCurrentPoints'", TextView.class);
    // One lookup serves both the tvNext field and the onNext click handler; castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.next, "field 'tvNext' and method 'onNext'");
    target.tvNext = Utils.castView(view, R.id.next, "field 'tvNext'", TextView.class);
    view7f09028f = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // the view runs onNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNext();
      }
    });
    target.tvPaySoles = Utils.findRequiredViewAsType(source, R.id.pay_soles, "field 'tvPaySoles'", TextView.class);
    target.tvMinValue = Utils.findRequiredViewAsType(source, R.id.value_min, "field 'tvMinValue'", TextView.class);
    target.tvMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvMaxValue'", TextView.class);
    target.etSoles = Utils.findRequiredViewAsType(source, R.id.count_soles, "field 'etSoles'", EditText.class);
    target.spCmp = Utils.findRequiredViewAsType(source, R.id.sp_cmp, "field 'spCmp'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.calculate_soles, "method 'calculateSoles'");
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.calculateSoles();
      }
    });
  }

  @Override
  public void unbind() {
    BuyPointsCalculateMountFragment target = this.target;
    // A second unbind call throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNroAccount = null;
    target.tvTypeAccount = null;
    target.tvOwnAccount = null;
    target.tvCurrentPoints = null;
    target.tvNext = null;
    target.tvPaySoles = null;
    target.tvMinValue = null;
    target.tvMaxValue = null;
    target.etSoles = null;
    target.spCmp = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the fragment.
    view7f09028f.setOnClickListener(null);
    view7f09028f = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;

    super.unbind();
  }
}
