/*
 * Binds a CategoryProductItem row holder to its layout, looking up the same three ids as the home
 * category binding and setting the fields to null again in unbind().
 */
package com.tallenix.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallenix.R;

public class CategoryProductItem$ViewHolder_ViewBinding implements Unbinder {
  private CategoryProductItem.ViewHolder target;

  /**
   * The lookups are required: a missing id or a view of the wrong class makes construction throw,
   * with the quoted field named in the message.
   */
  @UiThread
  public CategoryProductItem$ViewHolder_ViewBinding(CategoryProductItem.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category_item, "field 'tvCategory'", TextView.class);
    target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category_product_item, "field 'ivCategory'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryProductItem.ViewHolder target = this.target;
    // A null target means unbind() already ran, so a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
    target.ivCategory = null;
    target.container = null;
  }
}
