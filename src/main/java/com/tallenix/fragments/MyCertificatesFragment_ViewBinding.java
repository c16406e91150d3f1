/*
 * Connects MyCertificatesFragment's annotated fields to the views in its layout and sends taps on
 * the filter icon to its onClick. The constructor looks up each required view by id and casts it.
 * unbind clears the same fields and the click listener, so the fragment no longer holds the views.
 */
package com.tallenix.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class MyCertificatesFragment_ViewBinding extends BonusBaseFragment_ViewBinding {
  private MyCertificatesFragment target;

  /**
   * Kept so unbind can remove the click listener from the filter view.
   */
  private View view2131296635;

  @UiThread
  public MyCertificatesFragment_ViewBinding(final MyCertificatesFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.my_certificates_lv, "field 'listView'", ListView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.action_bar_spinner, "field 'spinner'", Spinner.class);
    // One view serves both the options field and the click handler, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.filter, "field 'options' and method 'onClick'");
    target.options = Utils.castView(view, R.id.filter, "field 'options'", ImageView.class);
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_no_found_data, "field 'tvNodata'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MyCertificatesFragment target = this.target;
    // A second call fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.spinner = null;
    target.options = null;
    target.tvNodata = null;
    target.pbLoading = null;

    view2131296635.setOnClickListener(null);
    view2131296635 = null;

    super.unbind();
  }
}
