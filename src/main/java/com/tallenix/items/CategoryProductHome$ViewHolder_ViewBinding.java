/*
 * Binds a CategoryProductHome row holder to its layout, filling the category text, image and
 * container fields from the row by id and clearing them again on unbind().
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

public class CategoryProductHome$ViewHolder_ViewBinding implements Unbinder {
  private CategoryProductHome.ViewHolder target;

  /**
   * Each lookup is required, so the constructor throws if the row lacks one of these ids or holds
   * a view of another type there.
   */
  @UiThread
  public CategoryProductHome$ViewHolder_ViewBinding(CategoryProductHome.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category_item, "field 'tvCategory'", TextView.class);
    target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category_product_item, "field 'ivCategory'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryProductHome.ViewHolder target = this.target;
    // Only one unbind is allowed; the target is nulled first, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
    target.ivCategory = null;
    target.container = null;
  }
}
