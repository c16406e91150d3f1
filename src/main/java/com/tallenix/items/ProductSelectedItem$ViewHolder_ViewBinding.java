/*
 * Fills the five view fields of a ProductSelectedItem.ViewHolder from a row view and nulls them in
 * unbind; a second unbind throws IllegalStateException.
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

public class ProductSelectedItem$ViewHolder_ViewBinding implements Unbinder {
  private ProductSelectedItem.ViewHolder target;

  @UiThread
  public ProductSelectedItem$ViewHolder_ViewBinding(ProductSelectedItem.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is absent or its view has
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.product_selected_tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.product_selected_tv_price, "field 'tvPrice'", TextView.class);
    target.tvCant = Utils.findRequiredViewAsType(source, R.id.product_selected_tv_cant, "field 'tvCant'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.product_selected_iv, "field 'ivProduct'", ImageView.class);
    // The close control is bound as a plain View, so any view type in the layout works; only its
    // absence throws.
    target.ivClose = Utils.findRequiredView(source, R.id.product_selected_cont_iv_close, "field 'ivClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSelectedItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrice = null;
    target.tvCant = null;
    target.ivProduct = null;
    target.ivClose = null;
  }
}
