/*
 * Connects CampaignMastercardActivity's message field and its go-home and pay click handlers to
 * views in a source tree, and undoes that in unbind. The two clicked views are kept in fields so
 * unbind can remove their debouncing listeners, which call goHome and payAccount on the activity.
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

public class CampaignMastercardActivity_ViewBinding implements Unbinder {
  private CampaignMastercardActivity target;

  private View view2131297399;

  private View view2131297436;

  @UiThread
  public CampaignMastercardActivity_ViewBinding(CampaignMastercardActivity target) {
    // Searches the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CampaignMastercardActivity_ViewBinding(final CampaignMastercardActivity target,
      View source) {
    this.target = target;

    View view;
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'goHome'");
    view2131297399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'payAccount'");
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignMastercardActivity target = this.target;
    // target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessage = null;

    view2131297399.setOnClickListener(null);
    view2131297399 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
  }
}
