/*
 * Binds and clears the three text views of TransactionSolesItem.ViewHolder in the
 * item_transaction_soles layout: amount, name and date. ButterKnife.bind reaches this class by its
 * name, and unbind nulls the fields.
 */
package com.tallenix.items;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallenix.R;

public class TransactionSolesItem$ViewHolder_ViewBinding implements Unbinder {
  private TransactionSolesItem.ViewHolder target;

  @UiThread
  public TransactionSolesItem$ViewHolder_ViewBinding(TransactionSolesItem.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is not a
    // TextView.
    target.tvSoles = Utils.findRequiredViewAsType(source, R.id.item_transaction_soles_tv_soles, "field 'tvSoles'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_transaction_soles_tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_transaction_soles_tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionSolesItem.ViewHolder target = this.target;
    // A second unbind throws since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSoles = null;
    target.tvName = null;
    target.tvDate = null;
  }
}
