/*
 * Assigns MySolesFragment's eight bound view fields from its inflated layout, after the base
 * binding has bound its own, and sets them back to null in unbind. Each lookup is required, so a
 * layout missing any of these ids fails while binding. No click listeners are attached here.
 */
package com.tallenix.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tallenix.R;
import com.tallenix.utils.ExpandableHeightListView;
import com.tallenix.utils.TextViewJustify;

public class MySolesFragment_ViewBinding extends BonusBaseFragment_ViewBinding {
  private MySolesFragment target;

  @UiThread
  public MySolesFragment_ViewBinding(MySolesFragment target, View source) {
    super(target, source);

    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.my_soles_lv_cards, "field 'lv'", ExpandableHeightListView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_no_found_data, "field 'tvNodata'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.my_soles_tv_description, "field 'mTvDescription'", TextViewJustify.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", WebView.class);
    // The separator field is a plain View, so it is found without a typed cast.
    target.separator = Utils.findRequiredView(source, R.id.view_separator, "field 'separator'");
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    MySolesFragment target = this.target;
    // target is cleared below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.lv = null;
    target.tvNodata = null;
    target.pbLoading = null;
    target.mTvDescription = null;
    target.description = null;
    target.separator = null;
    target.tvQuestion = null;

    // The base class's fields are cleared after this class's own.
    super.unbind();
  }
}
