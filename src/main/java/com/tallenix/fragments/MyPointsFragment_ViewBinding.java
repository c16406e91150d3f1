/*
 * Assigns each of MyPointsFragment's view fields from its layout by id, checking the view type,
 * and sets them back to null on unbind. The base fragment's views are handled by the parent
 * binding, reached through super in both the constructor and unbind. No click handlers are bound
 * here.
 */
package com.tallenix.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tallenix.R;
import com.tallenix.utils.ExpandableHeightListView;
import com.tallenix.utils.TextViewJustify;

public class MyPointsFragment_ViewBinding extends BonusBaseFragment_ViewBinding {
  private MyPointsFragment target;

  @UiThread
  public MyPointsFragment_ViewBinding(MyPointsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mLvAccounts = Utils.findRequiredViewAsType(source, R.id.my_points_lv_accounts, "field 'mLvAccounts'", ExpandableHeightListView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mTvNodata = Utils.findRequiredViewAsType(source, R.id.tv_no_found_data, "field 'mTvNodata'", TextView.class);
    target.mTvDescriptionPoints = Utils.findRequiredViewAsType(source, R.id.tv_description_points, "field 'mTvDescriptionPoints'", TextViewJustify.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", WebView.class);
    // The separator field is a plain View, so it is fetched without a type check.
    target.separator = Utils.findRequiredView(source, R.id.view_separator, "field 'separator'");
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPointsFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvAccounts = null;
    target.mPbLoading = null;
    target.mTvNodata = null;
    target.mTvDescriptionPoints = null;
    target.description = null;
    target.separator = null;
    target.tvQuestion = null;

    super.unbind();
  }
}
