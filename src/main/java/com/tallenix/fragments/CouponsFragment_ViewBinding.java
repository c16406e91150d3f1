/*
 * Binds CouponsFragment's progress bar, no-data text, swipe-refresh layout and coupon RecyclerView
 * to its fields by id, throwing if any is missing or of another type. unbind nulls those four
 * fields before calling the base unbind. A second unbind throws, because target is already
 * cleared.
 */
package com.tallenix.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.tallenix.R;

public class CouponsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CouponsFragment target;

  @UiThread
  public CouponsFragment_ViewBinding(CouponsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_found_data, "field 'tvNoData'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_cupons_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCouponsList = Utils.findRequiredViewAsType(source, R.id.mCoupons, "field 'mCouponsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CouponsFragment target = this.target;
    // From here on the fragment's view fields read null until the next bind, which is why some of
    // its callbacks check for null or attachment first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tvNoData = null;
    target.swipeRefreshLayout = null;
    target.mCouponsList = null;

    super.unbind();
  }
}
