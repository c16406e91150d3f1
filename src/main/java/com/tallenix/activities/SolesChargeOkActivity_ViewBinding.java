/*
 * Connects SolesChargeOkActivity's four labels to their layout views and wires the return button
 * to onClickBtnReturn, clearing both again in unbind.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class SolesChargeOkActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private SolesChargeOkActivity target;

  /**
   * The return button has no field in the activity, so this reference is what lets unbind detach
   * its listener.
   */
  private View view2131296455;

  @UiThread
  public SolesChargeOkActivity_ViewBinding(SolesChargeOkActivity target) {
    // Binds against the window's decor view, so the ids are found anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SolesChargeOkActivity_ViewBinding(final SolesChargeOkActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each label is required, and a lookup fails with an exception naming the field if its id is
    // missing.
    target.tvCardSelected = Utils.findRequiredViewAsType(source, R.id.charge_ok_tv_card_origin_selected, "field 'tvCardSelected'", TextView.class);
    target.tvCashSelected = Utils.findRequiredViewAsType(source, R.id.charge_ok__tv_cash_selected, "field 'tvCashSelected'", TextView.class);
    target.tvWayPaySelected = Utils.findRequiredViewAsType(source, R.id.charge_ok_tv_way_pay_selected, "field 'tvWayPaySelected'", TextView.class);
    target.tvOperation = Utils.findRequiredViewAsType(source, R.id.charge_ok_tv_operation, "field 'tvOperation'", TextView.class);
    // Looked up only for its click; the description names the method instead of a field.
    view = Utils.findRequiredView(source, R.id.charge_ok_tv_btn_return, "method 'onClickBtnReturn'");
    view2131296455 = view;
    // Debouncing filters rapid repeat taps so onClickBtnReturn is not called twice in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnReturn();
      }
    });
  }

  @Override
  public void unbind() {
    SolesChargeOkActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardSelected = null;
    target.tvCashSelected = null;
    target.tvWayPaySelected = null;
    target.tvOperation = null;

    // The listener is removed before the reference is dropped, so the button no longer calls the
    // unbound activity.
    view2131296455.setOnClickListener(null);
    view2131296455 = null;

    super.unbind();
  }
}
