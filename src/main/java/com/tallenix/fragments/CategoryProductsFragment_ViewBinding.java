/*
 * Binds CategoryProductsFragment's grid, progress bar, no-data text, container, refresh layout and
 * filter button from the inflated view, after BaseFragment_ViewBinding has bound the base fields.
 * The filter button is stored in mFLBtnFilter and also given a debounced click listener that calls
 * onClickFilter. unbind nulls these fields, removes the listener and then runs the superclass
 * unbind; a second call throws IllegalStateException.
 */
package com.tallenix.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class CategoryProductsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CategoryProductsFragment target;

  private View btnFilterView;

  @UiThread
  public CategoryProductsFragment_ViewBinding(final CategoryProductsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.gvProductsCategories = Utils.findRequiredViewAsType(source, R.id.gv_products_categories, "field 'gvProductsCategories'", GridViewWithHeaderAndFooter.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_found_data, "field 'tvNoData'", TextView.class);
    target.rlContCategoryProd = Utils.findRequiredViewAsType(source, R.id.category_prod_rl_cont_all, "field 'rlContCategoryProd'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.products_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Looked up once as a plain View and then cast to FrameLayout for the field, so a wrong type
    // fails with the field named. The same view is kept in btnFilterView for unbind.
    View view = Utils.findRequiredView(source, R.id.btn_filter, "field 'mFLBtnFilter' and method 'onClickFilter'");
    target.mFLBtnFilter = Utils.castView(view, R.id.btn_filter, "field 'mFLBtnFilter'", FrameLayout.class);
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
      }
    });
  }

  @Override
  public void unbind() {
    CategoryProductsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvProductsCategories = null;
    target.progressBar = null;
    target.tvNoData = null;
    target.rlContCategoryProd = null;
    target.swipeRefreshLayout = null;
    target.mFLBtnFilter = null;

    // Removing the listener releases the anonymous listener's reference to the fragment before the
    // superclass unbind runs.
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;

    super.unbind();
  }
}
