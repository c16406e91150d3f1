/*
 * Binds and clears the single image view iv_view_flow_item of ViewFlowItem.ViewHolder.
 * ButterKnife.bind reaches this class by its name, and unbind nulls the field.
 */
package com.tallenix.items;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallenix.R;

public class ViewFlowItem$ViewHolder_ViewBinding implements Unbinder {
  private ViewFlowItem.ViewHolder target;

  @UiThread
  public ViewFlowItem$ViewHolder_ViewBinding(ViewFlowItem.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming field 'image', if the id is missing or the view is not an ImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_view_flow_item, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewFlowItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
