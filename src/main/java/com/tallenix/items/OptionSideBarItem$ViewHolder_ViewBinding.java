/*
 * Fills the four view fields of an OptionSideBarItem.ViewHolder from a row view and clears them
 * again. The constructor looks up each id in the source view, and unbind nulls the same fields.
 * Each instance can unbind once, because the first call drops its target.
 */
package com.tallenix.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallenix.R;

public class OptionSideBarItem$ViewHolder_ViewBinding implements Unbinder {
  private OptionSideBarItem.ViewHolder target;

  @UiThread
  public OptionSideBarItem$ViewHolder_ViewBinding(OptionSideBarItem.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if an id is missing from the layout or
    // its view has another type; the quoted text names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_option_side_bar, "field 'tvTitle'", TextView.class);
    target.ivOption = Utils.findRequiredViewAsType(source, R.id.iv_item_option_side_bar, "field 'ivOption'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.item_option_sidebar_container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionSideBarItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivOption = null;
    target.ivArrow = null;
    target.container = null;
  }
}
