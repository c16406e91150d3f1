/*
 * Binds the tab layout and the view pager from ContactFragment's layout to its fields, throwing
 * when either id is absent or has the wrong type. unbind nulls both fields before the base binding
 * clears its own. A second unbind throws IllegalStateException, because target is cleared the
 * first time.
 */
package com.tallenix.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.tallenix.R;
import com.google.android.material.tabs.TabLayout;

public class ContactFragment_ViewBinding extends BonusBaseFragment_ViewBinding {
  private ContactFragment target;

  @UiThread
  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tlContact = Utils.findRequiredViewAsType(source, R.id.tl_contact, "field 'tlContact'", TabLayout.class);
    target.vpContact = Utils.findRequiredViewAsType(source, R.id.vp_contact, "field 'vpContact'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlContact = null;
    target.vpContact = null;

    super.unbind();
  }
}
