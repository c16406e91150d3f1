/*
 * Binds DetailMySolesActivity's account list view from the given root view, reporting the field
 * name if the view is missing or mistyped. unbind clears that field before the parent's bindings,
 * and unbinding twice throws IllegalStateException.
 */
package com.tallenix.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tallenix.R;
import com.tallenix.utils.ExpandableHeightListView;

public class DetailMySolesActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private DetailMySolesActivity target;

  @UiThread
  public DetailMySolesActivity_ViewBinding(DetailMySolesActivity target) {
    // When no root is given, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailMySolesActivity_ViewBinding(DetailMySolesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLvAccounts = Utils.findRequiredViewAsType(source, R.id.my_soles_lv_cards, "field 'mLvAccounts'", ExpandableHeightListView.class);
  }

  @Override
  public void unbind() {
    DetailMySolesActivity target = this.target;
    // The target is nulled before the field, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvAccounts = null;

    super.unbind();
  }
}
