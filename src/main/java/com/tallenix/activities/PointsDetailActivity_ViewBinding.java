/*
 * Binds PointsDetailActivity's fragment container, list, no-data text, progress bar and account
 * container, and routes debounced taps on btn_return to onClickBtnReturn. The base binding runs
 * first, so the views shared with BonusBaseActivity are bound before these. unbind nulls the five
 * fields, detaches the return listener and then calls the base unbind. It throws if called a
 * second time.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class PointsDetailActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  /**
   * Not null while bound; unbind sets it to null and any later call throws.
   */
  private PointsDetailActivity target;

  /**
   * Held only so unbind can remove its listener.
   */
  private View btnReturn;

  @UiThread
  public PointsDetailActivity_ViewBinding(PointsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsDetailActivity_ViewBinding(final PointsDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is absent or of another view class,
    // so the layout must contain all five ids.
    target.mContentFragment = Utils.findRequiredViewAsType(source, R.id.main_fragment_container, "field 'mContentFragment'", FrameLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.points_detail_lv, "field 'lv'", ListView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_no_found_data, "field 'tvNodata'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.contentAccount = Utils.findRequiredViewAsType(source, R.id.points_detail_cont_account, "field 'contentAccount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'onClickBtnReturn'");
    btnReturn = view;
    // Repeated fast taps invoke onClickBtnReturn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnReturn();
      }
    });
  }

  @Override
  public void unbind() {
    PointsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentFragment = null;
    target.lv = null;
    target.tvNodata = null;
    target.pbLoading = null;
    target.contentAccount = null;

    // The listener is detached before the reference is dropped, so the view no longer calls into
    // the released activity.
    btnReturn.setOnClickListener(null);
    btnReturn = null;

    super.unbind();
  }
}
