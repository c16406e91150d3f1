/*
 * Binds the navigation header's circular image, logout text and name text for
 * MenuHeaderItem.ViewHolder. It uses ButterKnife's required-view lookup, which throws an
 * IllegalStateException naming the field when an ID is missing or has the wrong type. unbind
 * clears all three fields and throws if it is called again after the target was released.
 */
package com.tallenix.items;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alexzh.circleimageview.CircleImageView;
import com.tallenix.R;

public class MenuHeaderItem$ViewHolder_ViewBinding implements Unbinder {
  private MenuHeaderItem.ViewHolder target;

  @UiThread
  public MenuHeaderItem$ViewHolder_ViewBinding(MenuHeaderItem.ViewHolder target, View source) {
    this.target = target;

    // The image view is a CircleImageView from the circleimageview library, so the lookup casts to
    // that type rather than to ImageView.
    target.iv = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'iv'", CircleImageView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.menu_header_tv_logout, "field 'tvLogout'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.menu_header_tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuHeaderItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvLogout = null;
    target.tvName = null;
  }
}
