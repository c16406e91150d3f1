/*
 * Binds a CreateWebKeyFlowActivity's ViewPager field and routes taps on the back icon to its
 * onBack. unbind nulls the field and detaches the listener, and may be called only once per
 * binding.
 */
package com.tallenix.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class CreateWebKeyFlowActivity_ViewBinding implements Unbinder {
  private CreateWebKeyFlowActivity target;

  private View view2131296773;

  @UiThread
  public CreateWebKeyFlowActivity_ViewBinding(CreateWebKeyFlowActivity target) {
    // Searches the window's decor view, so this works only after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateWebKeyFlowActivity_ViewBinding(final CreateWebKeyFlowActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The lookup throws when this id is absent, and the description names the onBack method in the
    // error.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateWebKeyFlowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
  }
}
