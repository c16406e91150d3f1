/*
 * Binds and clears the two views of SpinnerSmallItem.ViewHolder: the text view item_spinner_tv and
 * the row root item_spinner_root, the latter as a plain View. ButterKnife.bind reaches this class
 * by its name; unbind nulls both fields.
 */
package com.tallenix.items;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallenix.R;

public class SpinnerSmallItem$ViewHolder_ViewBinding implements Unbinder {
  private SpinnerSmallItem.ViewHolder target;

  @UiThread
  public SpinnerSmallItem$ViewHolder_ViewBinding(SpinnerSmallItem.ViewHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.item_spinner_tv, "field 'tv'", TextView.class);
    target.viewRoot = Utils.findRequiredView(source, R.id.item_spinner_root, "field 'viewRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SpinnerSmallItem.ViewHolder target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.viewRoot = null;
  }
}
