/*
 * Binds PreAffiliationActivity directly as an Unbinder, with no base binding to chain to. The
 * constructor fills homePager, mTabs and mProgress. It wires four clickable views (affiliate now,
 * back, previous and next) to the matching activity methods through debouncing listeners. unbind
 * clears the three fields and the four listeners once, and the target field shows whether the
 * bindings are still live.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;
import com.google.android.material.tabs.TabLayout;

public class PreAffiliationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings have been cleared.
   */
  private PreAffiliationActivity target;

  /**
   * Kept only so unbind can detach the listener; the same applies to the three fields below.
   */
  private View btnAffiliateNow;

  private View back;

  private View ivPrevious;

  private View ivNext;

  @UiThread
  public PreAffiliationActivity_ViewBinding(PreAffiliationActivity target) {
    // Uses the decor view as root, so ids are searched in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreAffiliationActivity_ViewBinding(final PreAffiliationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view is not the
    // expected class; that is why onCreate sets the layout before binding.
    target.homePager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homePager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'mTabs'", TabLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.mProgress, "field 'mProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnAffiliateNow, "method 'onAffiliateNow'");
    btnAffiliateNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAffiliateNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPrevious, "method 'onPrevious'");
    ivPrevious = view;
    // Debouncing means a burst of taps on previous moves the pager one page, not several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrevious();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "method 'onNext'");
    ivNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreAffiliationActivity target = this.target;
    // A second unbind throws instead of calling methods on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homePager = null;
    target.mTabs = null;
    target.mProgress = null;

    btnAffiliateNow.setOnClickListener(null);
    btnAffiliateNow = null;
    back.setOnClickListener(null);
    back = null;
    ivPrevious.setOnClickListener(null);
    ivPrevious = null;
    ivNext.setOnClickListener(null);
    ivNext = null;
  }
}
