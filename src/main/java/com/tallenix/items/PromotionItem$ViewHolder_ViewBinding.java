/*
 * Binds the image, name, price and primary price views of a PromotionItem.ViewHolder from a row
 * view, and nulls them in unbind. Each instance unbinds once; later calls throw
 * IllegalStateException.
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

public class PromotionItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind.
   */
  private PromotionItem.ViewHolder target;

  @UiThread
  public PromotionItem$ViewHolder_ViewBinding(PromotionItem.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.iv_detail_product_item, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name_prod, "field 'name'", TextView.class);
    // Both price fields are required; a layout lacking either id makes findRequiredViewAsType
    // throw IllegalStateException naming the field.
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price_price_prod, "field 'price'", TextView.class);
    target.pricePrimary = Utils.findRequiredViewAsType(source, R.id.tv_price_prod_primary, "field 'pricePrimary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.price = null;
    target.pricePrimary = null;
  }
}
