/*
 * Binds and clears the single text view of SpinnerBarItem.ViewHolder: the constructor stores the
 * item_text_tv view from the row in the holder, and unbind nulls it. ButterKnife.bind reaches this
 * class by its name.
 */
package com.tallenix.items;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallenix.R;

public class SpinnerBarItem$ViewHolder_ViewBinding implements Unbinder {
  private SpinnerBarItem.ViewHolder target;

  @UiThread
  public SpinnerBarItem$ViewHolder_ViewBinding(SpinnerBarItem.ViewHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.item_text_tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpinnerBarItem.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
