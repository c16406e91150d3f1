/*
 * Binds the grid, no-data label and progress bar of a CuponsActivity on top of the base binding.
 * unbind nulls these fields and then runs the base unbind, throwing if the binding was already
 * cleared.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tallenix.R;

public class CuponsActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private CuponsActivity target;

  @UiThread
  public CuponsActivity_ViewBinding(CuponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CuponsActivity_ViewBinding(CuponsActivity target, View source) {
    // The base views are bound first, from the same source view.
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws during binding.
    target.gridViewProducts = Utils.findRequiredViewAsType(source, R.id.category_cupons_gv, "field 'gridViewProducts'", GridView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_no_found_data, "field 'tvNodata'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CuponsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridViewProducts = null;
    target.tvNodata = null;
    target.pbLoading = null;

    // The base unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
