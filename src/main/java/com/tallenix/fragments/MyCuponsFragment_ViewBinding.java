/*
 * Connects MyCuponsFragment's annotated fields to its layout's views by id and fails if a required
 * view is missing or of another type. Taps on the back text view go to the fragment's back method.
 * No fragment field holds the back view, because it is bound only for its click, so this class
 * keeps it so unbind can remove the listener. unbind then clears every bound field and refuses a
 * second call.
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

public class MyCuponsFragment_ViewBinding extends BonusBaseFragment_ViewBinding {
  private MyCuponsFragment target;

  /**
   * Reference to the back view, kept only so its listener can be detached in unbind.
   */
  private View view2131297360;

  @UiThread
  public MyCuponsFragment_ViewBinding(final MyCuponsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // actionBar is found but not cast, because the field is a plain View.
    target.actionBar = Utils.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.gvProductsCategories = Utils.findRequiredViewAsType(source, R.id.my_products_gv, "field 'gvProductsCategories'", GridView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_found_data, "field 'tvNoData'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_cupons_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.cupons = Utils.findRequiredViewAsType(source, R.id.view_cupons, "field 'cupons'", RelativeLayout.class);
    target.nextCupons = Utils.findRequiredViewAsType(source, R.id.view_next_cupons, "field 'nextCupons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    view2131297360 = view;
    // The debouncing listener ignores further taps until the main thread re-enables it after the
    // first, so a fast double tap calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MyCuponsFragment target = this.target;
    // A second unbind fails here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.gvProductsCategories = null;
    target.progressBar = null;
    target.tvNoData = null;
    target.swipeRefreshLayout = null;
    target.cupons = null;
    target.nextCupons = null;

    view2131297360.setOnClickListener(null);
    view2131297360 = null;

    super.unbind();
  }
}
