/*
 * Binds and clears the two views of SpinnerItem.ViewHolder: the text view item_spinner_tv and the
 * row root item_spinner_root, the latter kept as a plain View. ButterKnife.bind reaches this class
 * by its name, and unbind nulls both fields.
 */
package com.tallenix.items;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallenix.R;

public class SpinnerItem$ViewHolder_ViewBinding implements Unbinder {
  private SpinnerItem.ViewHolder target;

  @UiThread
  public SpinnerItem$ViewHolder_ViewBinding(SpinnerItem.ViewHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.item_spinner_tv, "field 'tv'", TextView.class);
    target.viewRoot = Utils.findRequiredView(source, R.id.item_spinner_root, "field 'viewRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SpinnerItem.ViewHolder target = this.target;
    // Unbinding twice throws, as target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.viewRoot = null;
  }
}
