/*
 * Binds the four views of TransferSolesStep2Activity by id from a root view after the base class
 * binds its own, and clears them on unbind. The one-argument constructor uses the window's decor
 * view as that root, so the activity's content must already be set when it runs.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tallenix.R;

public class TransferSolesStep2Activity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private TransferSolesStep2Activity target;

  @UiThread
  public TransferSolesStep2Activity_ViewBinding(TransferSolesStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferSolesStep2Activity_ViewBinding(TransferSolesStep2Activity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup requires the view to exist with the given type and throws naming the field
    // otherwise.
    target.mLvCards = Utils.findRequiredViewAsType(source, R.id.transfer_step_soles_2_lv_cards, "field 'mLvCards'", ListView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_no_found_data, "field 'tvNodata'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.transfer_step_soles_2_tv_title_lv, "field 'tvTitle'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TransferSolesStep2Activity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvCards = null;
    target.tvNodata = null;
    target.tvTitle = null;
    target.pbLoading = null;

    // The base bindings are cleared only after this class clears its own fields.
    super.unbind();
  }
}
