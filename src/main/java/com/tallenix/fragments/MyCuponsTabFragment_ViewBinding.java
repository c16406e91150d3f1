/*
 * Assigns MyCuponsTabFragment's view fields from its layout by id and routes clicks on the back
 * text to the fragment's back method; unbind clears them again. The parent binding covers the base
 * fragment's own views, so both the constructor and unbind chain to super.
 */
package com.tallenix.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class MyCuponsTabFragment_ViewBinding extends BonusBaseFragment_ViewBinding {
  private MyCuponsTabFragment target;

  private View tvBackView;

  @UiThread
  public MyCuponsTabFragment_ViewBinding(final MyCuponsTabFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws, naming the field in the message, when the id is missing from the layout
    // or the view is not of the requested type.
    target.gvProductsCategories = Utils.findRequiredViewAsType(source, R.id.my_products_gv, "field 'gvProductsCategories'", GridView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_found_data, "field 'tvNoData'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_cupons_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.cupons = Utils.findRequiredViewAsType(source, R.id.view_cupons, "field 'cupons'", RelativeLayout.class);
    target.nextCupons = Utils.findRequiredViewAsType(source, R.id.view_next_cupons, "field 'nextCupons'", LinearLayout.class);
    // The view is kept in a field only so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackView = view;
    // The debouncing listener filters out rapid repeat clicks before calling back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MyCuponsTabFragment target = this.target;
    // Nulling target right after the check makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvProductsCategories = null;
    target.progressBar = null;
    target.tvNoData = null;
    target.swipeRefreshLayout = null;
    target.cupons = null;
    target.nextCupons = null;

    // Removing the listener drops its reference to the fragment along with the view.
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    super.unbind();
  }
}
