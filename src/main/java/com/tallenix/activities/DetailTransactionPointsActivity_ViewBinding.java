/*
 * Binds the seven views that DetailTransactionPointsActivity uses: the transaction list plus six
 * text views for balance, name, card number, role, combined title and name label. Each lookup by
 * id fails with an error naming the field when the view is missing or of another type. unbind
 * nulls all seven fields and then delegates to the parent; calling it after the bindings are
 * cleared throws IllegalStateException.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tallenix.R;

public class DetailTransactionPointsActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private DetailTransactionPointsActivity target;

  @UiThread
  public DetailTransactionPointsActivity_ViewBinding(DetailTransactionPointsActivity target) {
    // The window's decor view serves as the root when no view is supplied.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailTransactionPointsActivity_ViewBinding(DetailTransactionPointsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.transaction_points_detail_lv, "field 'listView'", ListView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance_input, "field 'mBalance'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name_input, "field 'mName'", TextView.class);
    target.mNumberCard = Utils.findRequiredViewAsType(source, R.id.tv_number_input, "field 'mNumberCard'", TextView.class);
    target.mRoleAccount = Utils.findRequiredViewAsType(source, R.id.tv_role_input, "field 'mRoleAccount'", TextView.class);
    target.mNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'mNameTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailTransactionPointsActivity target = this.target;
    // Clearing the target first means a repeated unbind is detected at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mBalance = null;
    target.mName = null;
    target.mNumberCard = null;
    target.mRoleAccount = null;
    target.mNameTitle = null;
    target.mTvName = null;

    super.unbind();
  }
}
