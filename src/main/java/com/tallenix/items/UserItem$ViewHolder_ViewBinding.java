/*
 * Binds and clears the two text views of UserItem.ViewHolder, item_user_tv_name and
 * item_user_tv_number. ButterKnife.bind reaches this class by its name; unbind nulls both fields.
 */
package com.tallenix.items;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallenix.R;

public class UserItem$ViewHolder_ViewBinding implements Unbinder {
  private UserItem.ViewHolder target;

  @UiThread
  public UserItem$ViewHolder_ViewBinding(UserItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view is not a
    // TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_user_tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.item_user_tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserItem.ViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNumber = null;
  }
}
