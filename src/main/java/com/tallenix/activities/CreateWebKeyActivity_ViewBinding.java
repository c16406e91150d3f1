/*
 * Binds a CreateWebKeyActivity's pager, two text fields and three step labels to its fields, and
 * routes taps on the back icon to its onBack. The constructor finds each view by id in a source
 * view and keeps the back icon so that unbind can later detach its listener. unbind nulls every
 * bound field, and it may run only once per binding.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class CreateWebKeyActivity_ViewBinding implements Unbinder {
  private CreateWebKeyActivity target;

  private View view2131296773;

  @UiThread
  public CreateWebKeyActivity_ViewBinding(CreateWebKeyActivity target) {
    // With no source given, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateWebKeyActivity_ViewBinding(final CreateWebKeyActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTypeDoc = Utils.findRequiredViewAsType(source, R.id.tvTypeDoc, "field 'tvTypeDoc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    view2131296773 = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls onBack only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Every step view is required, so the list always holds the three step labels in step order.
    target.steps = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tvStep1, "field 'steps'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvStep2, "field 'steps'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvStep3, "field 'steps'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateWebKeyActivity target = this.target;
    // A second unbind throws here instead of clearing fields that are already null.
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
