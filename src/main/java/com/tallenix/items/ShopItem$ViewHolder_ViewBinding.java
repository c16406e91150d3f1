/*
 * Wires and clears the view fields of ShopItem.ViewHolder: the constructor looks up four views in
 * the row by id and stores them in the holder, and unbind nulls them again. ButterKnife.bind in
 * the holder reaches this class by its name.
 */
package com.tallenix.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallenix.R;

public class ShopItem$ViewHolder_ViewBinding implements Unbinder {
  private ShopItem.ViewHolder target;

  @UiThread
  public ShopItem$ViewHolder_ViewBinding(ShopItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name in its message if the id is missing or the
    // view has another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_shop_tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.item_shop_tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.item_shop_tv_distance, "field 'tvDistance'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.item_shop_iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopItem.ViewHolder target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.iv = null;
  }
}
