/*
 * Binds the grid, progress bar, no-data label, swipe layout, tab layout, pager and connection
 * label of a CuponCategoryActivity, after the base binding has bound the shared views. unbind
 * nulls these fields first and then runs the base unbind; a second call throws.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.tallenix.R;
import com.google.android.material.tabs.TabLayout;

public class CuponCategoryActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private CuponCategoryActivity target;

  @UiThread
  public CuponCategoryActivity_ViewBinding(CuponCategoryActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CuponCategoryActivity_ViewBinding(CuponCategoryActivity target, View source) {
    // The base class binds its own views first, from the same source view.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout that lacks
    // any of these views fails at bind time.
    target.gvProductsCategories = Utils.findRequiredViewAsType(source, R.id.my_products_gv, "field 'gvProductsCategories'", GridView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_found_data, "field 'tvNoData'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_cupons_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mTextConexion = Utils.findRequiredViewAsType(source, R.id.textConexion, "field 'mTextConexion'", TextView.class);
  }

  @Override
  public void unbind() {
    CuponCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvProductsCategories = null;
    target.progressBar = null;
    target.tvNoData = null;
    target.swipeRefreshLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTextConexion = null;

    // The base fields are cleared last, which reverses the order of construction.
    super.unbind();
  }
}
