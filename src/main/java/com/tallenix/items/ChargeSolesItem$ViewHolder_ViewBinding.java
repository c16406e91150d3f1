/*
 * Binds the single title TextView of ChargeSolesItem.ViewHolder from an inflated row, and clears
 * it again on unbind. The constructor throws if the row lacks that ID or the view is not a
 * TextView. A second unbind throws because the target is already null.
 */
package com.tallenix.items;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallenix.R;

public class ChargeSolesItem$ViewHolder_ViewBinding implements Unbinder {
  private ChargeSolesItem.ViewHolder target;

  @UiThread
  public ChargeSolesItem$ViewHolder_ViewBinding(ChargeSolesItem.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_charge_soles_tv, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeSolesItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
