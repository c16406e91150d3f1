/*
 * Binds the title and number TextViews of MySolesItem.ViewHolder from an inflated row through
 * ButterKnife's required lookups. These lookups throw an error naming the field when an ID is
 * missing or has the wrong type. unbind nulls both fields and fails if the bindings were already
 * cleared.
 */
package com.tallenix.items;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallenix.R;

public class MySolesItem$ViewHolder_ViewBinding implements Unbinder {
  private MySolesItem.ViewHolder target;

  @UiThread
  public MySolesItem$ViewHolder_ViewBinding(MySolesItem.ViewHolder target, View source) {
    this.target = target;

    target.tvRol = Utils.findRequiredViewAsType(source, R.id.tv_new_bonus_rol, "field 'tvRol'", TextView.class);
    // The number view is looked up as a TextView. A layout that declares it as another widget type
    // fails here.
    target.tvNroAccount = Utils.findRequiredViewAsType(source, R.id.tv_nro_account, "field 'tvNroAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySolesItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRol = null;
    target.tvNroAccount = null;
  }
}
