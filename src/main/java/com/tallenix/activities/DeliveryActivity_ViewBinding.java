/*
 * Binds DeliveryActivity's tab layout and view pager by looking up their ids under the given root
 * view. A lookup fails with an error naming the field if the view is missing or of the wrong type.
 * unbind clears both fields and then lets the parent clear its own bindings; a second unbind
 * throws.
 */
package com.tallenix.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.tallenix.R;
import com.google.android.material.tabs.TabLayout;

public class DeliveryActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private DeliveryActivity target;

  @UiThread
  public DeliveryActivity_ViewBinding(DeliveryActivity target) {
    // When no root is passed, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryActivity_ViewBinding(DeliveryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tlTypeShipping = Utils.findRequiredViewAsType(source, R.id.tl_type_shipping, "field 'tlTypeShipping'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DeliveryActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTypeShipping = null;
    target.viewPager = null;

    super.unbind();
  }
}
