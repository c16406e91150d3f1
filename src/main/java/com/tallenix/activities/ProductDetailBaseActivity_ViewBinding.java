/*
 * Butter Knife binding for ProductDetailBaseActivity. It runs the BonusBaseActivity binding first,
 * then binds the base ivProduct field. unbind clears that field and then chains up, and it throws
 * if called twice.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tallenix.R;

public class ProductDetailBaseActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private ProductDetailBaseActivity target;

  @UiThread
  public ProductDetailBaseActivity_ViewBinding(ProductDetailBaseActivity target) {
    // With no source given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailBaseActivity_ViewBinding(ProductDetailBaseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.prod_detail_iv, "field 'ivProduct'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductDetailBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProduct = null;

    super.unbind();
  }
}
