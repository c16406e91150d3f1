/*
 * Attaches AffiliationPassportFlowActivity's views once its layout is set: the pager, the document
 * type label, the five step labels as one list, and a back icon click that calls onBack. The views
 * are looked up under a root view, which is the window's decor view by default. Every lookup is
 * required, so a missing id fails during binding. unbind gives back the fields and the listener,
 * and it may run only once.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;
import com.tallenix.utils.CustomViewPager;

/**
 * Binds AffiliationPassportFlowActivity's pager, document label, five step labels and back click.
 * unbind clears each one.
 */
public class AffiliationPassportFlowActivity_ViewBinding implements Unbinder {
  private AffiliationPassportFlowActivity target;

  private View ivBackView;

  @UiThread
  public AffiliationPassportFlowActivity_ViewBinding(AffiliationPassportFlowActivity target) {
    // The one-argument form searches the whole window, so every id must be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AffiliationPassportFlowActivity_ViewBinding(final AffiliationPassportFlowActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.tvTypeDoc = Utils.findRequiredViewAsType(source, R.id.tvTypeDoc, "field 'tvTypeDoc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    // Kept so that unbind can remove the click listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The labels are listed in page order, tvStep1 to tvStep5, as the activity indexes them.
    target.steps = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tvStep1, "field 'steps'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvStep2, "field 'steps'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvStep3, "field 'steps'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvStep4, "field 'steps'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvStep5, "field 'steps'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AffiliationPassportFlowActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields of an activity
    // that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvTypeDoc = null;
    target.steps = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
