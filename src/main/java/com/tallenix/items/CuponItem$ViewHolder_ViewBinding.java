/*
 * Looks up the five views of a coupon row for CuponItem.ViewHolder: product image, name, old
 * price, new price and percentage. unbind sets them all back to null. ButterKnife reaches this
 * constructor through ButterKnife.bind in the holder. Any ID absent from the row, or bound to a
 * view of another type, raises an IllegalStateException naming the field.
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

public class CuponItem$ViewHolder_ViewBinding implements Unbinder {
  private CuponItem.ViewHolder target;

  @UiThread
  public CuponItem$ViewHolder_ViewBinding(CuponItem.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.cupon_iv_product, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.cupon_tv_product, "field 'name'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.cupon_tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.cupon_tv_new_price, "field 'tvNewPrice'", TextView.class);
    target.tvPersentage = Utils.findRequiredViewAsType(source, R.id.cupon_tv_persentage, "field 'tvPersentage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CuponItem.ViewHolder target = this.target;
    // unbind is single-use: the target is cleared first, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.tvOldPrice = null;
    target.tvNewPrice = null;
    target.tvPersentage = null;
  }
}
