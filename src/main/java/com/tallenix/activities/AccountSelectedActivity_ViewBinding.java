/*
 * Binds the account list view of AccountSelectedActivity on top of the base activity bindings and
 * clears it on unbind.
 */
package com.tallenix.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tallenix.R;
import com.tallenix.utils.ExpandableHeightListView;

public class AccountSelectedActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private AccountSelectedActivity target;

  @UiThread
  public AccountSelectedActivity_ViewBinding(AccountSelectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSelectedActivity_ViewBinding(AccountSelectedActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or of another type, naming the field in the message.
    target.mLvAccounts = Utils.findRequiredViewAsType(source, R.id.my_points_lv_accounts, "field 'mLvAccounts'", ExpandableHeightListView.class);
  }

  @Override
  public void unbind() {
    AccountSelectedActivity target = this.target;
    // A second unbind fails here. The target is cleared before the base bindings, which are
    // released last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvAccounts = null;

    super.unbind();
  }
}
