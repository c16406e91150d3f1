/*
 * Binds the pager, the name and document labels and the three step labels of an
 * AffiliationFlowActivity, and routes clicks on the back view to its onBack. unbind clears those
 * fields and the listener, and it may run only once.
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

public class AffiliationFlowActivity_ViewBinding implements Unbinder {
  private AffiliationFlowActivity target;

  private View view2131296773;

  @UiThread
  public AffiliationFlowActivity_ViewBinding(AffiliationFlowActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AffiliationFlowActivity_ViewBinding(final AffiliationFlowActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTypeDoc = Utils.findRequiredViewAsType(source, R.id.tvTypeDoc, "field 'tvTypeDoc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onBack delegates to onBackPressed, so this click follows the same first-page and
        // previous-page rules.
        target.onBack();
      }
    });
    // The step labels are collected in tvStep1, tvStep2, tvStep3 order, which is the order the
    // activity indexes by pager position.
    target.steps = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tvStep1, "field 'steps'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvStep2, "field 'steps'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvStep3, "field 'steps'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AffiliationFlowActivity target = this.target;
    // Clearing target marks the binding as released, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvName = null;
    target.tvTypeDoc = null;
    target.steps = null;

    view2131296773.setOnClickListener(null);
    view2131296773 = null;
  }
}
