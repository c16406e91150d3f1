/*
 * Binds and clears the three text views of TransactionPointsItem.ViewHolder in the
 * item_transaction_soles layout: date, description and used points. ButterKnife.bind reaches this
 * class by its name, and unbind nulls the fields again.
 */
package com.tallenix.items;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallenix.R;

public class TransactionPointsItem$ViewHolder_ViewBinding implements Unbinder {
  private TransactionPointsItem.ViewHolder target;

  @UiThread
  public TransactionPointsItem$ViewHolder_ViewBinding(TransactionPointsItem.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name in its message if the id is missing or the
    // view is not a TextView.
    target.tvDateAssigned = Utils.findRequiredViewAsType(source, R.id.item_transaction_soles_tv_date, "field 'tvDateAssigned'", TextView.class);
    target.tvDesccriptionTransaction = Utils.findRequiredViewAsType(source, R.id.item_transaction_soles_tv_name, "field 'tvDesccriptionTransaction'", TextView.class);
    target.tvUsedPoints = Utils.findRequiredViewAsType(source, R.id.item_transaction_soles_tv_soles, "field 'tvUsedPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionPointsItem.ViewHolder target = this.target;
    // A second unbind throws, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateAssigned = null;
    target.tvDesccriptionTransaction = null;
    target.tvUsedPoints = null;
  }
}
