/*
 * Binds the transaction detail screen's list, account, card, alias, amount, no-data and loading
 * views from the inflated layout onto the activity's fields, after the base class has bound its
 * own views. unbind() clears the same fields and then lets the base class clear its own.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tallenix.R;

public class DetailTransactionSolesActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private DetailTransactionSolesActivity target;

  @UiThread
  public DetailTransactionSolesActivity_ViewBinding(DetailTransactionSolesActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailTransactionSolesActivity_ViewBinding(DetailTransactionSolesActivity target,
      View source) {
    // The base binding runs first, so the shared toolbar views are set before this class binds its
    // own fields.
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws with the quoted field name if the id is absent
    // or the view is another type, so a layout change shows up at bind time.
    target.listView = Utils.findRequiredViewAsType(source, R.id.transaction_soles_detail_lv, "field 'listView'", ListView.class);
    target.tvRolAccount = Utils.findRequiredViewAsType(source, R.id.tv_new_bonus_rol_account, "field 'tvRolAccount'", TextView.class);
    target.tvCardBonus = Utils.findRequiredViewAsType(source, R.id.tv_card_bonus, "field 'tvCardBonus'", TextView.class);
    target.tvMastercardNumber = Utils.findRequiredViewAsType(source, R.id.tv_number_mastercard, "field 'tvMastercardNumber'", TextView.class);
    target.tvAlias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'tvAlias'", TextView.class);
    target.tvSoles = Utils.findRequiredViewAsType(source, R.id.tv_soles, "field 'tvSoles'", TextView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_no_found_data, "field 'tvNodata'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DetailTransactionSolesActivity target = this.target;
    // A second unbind() fails here, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvRolAccount = null;
    target.tvCardBonus = null;
    target.tvMastercardNumber = null;
    target.tvAlias = null;
    target.tvSoles = null;
    target.tvNodata = null;
    target.pbLoading = null;

    // The base fields are cleared last, the reverse of the order used when binding.
    super.unbind();
  }
}
