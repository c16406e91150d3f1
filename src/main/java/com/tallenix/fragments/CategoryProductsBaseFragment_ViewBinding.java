/*
 * Binds the ViewFlow header field of CategoryProductsBaseFragment from the inflated view and nulls
 * it on unbind. A second unbind throws IllegalStateException, and @CallSuper requires any
 * overriding binding to call this unbind.
 */
package com.tallenix.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallenix.R;

import org.taptwo.android.widget.ViewFlow;

public class CategoryProductsBaseFragment_ViewBinding implements Unbinder {
  private CategoryProductsBaseFragment target;

  @UiThread
  public CategoryProductsBaseFragment_ViewBinding(CategoryProductsBaseFragment target,
      View source) {
    this.target = target;

    target.viewFlow = Utils.findRequiredViewAsType(source, R.id.vf_header_fragment_product_item, "field 'viewFlow'", ViewFlow.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryProductsBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFlow = null;
  }
}
