/*
 * Looks up the image and name views of a PartnerItem.ViewHolder in a row view and clears them in
 * unbind, which throws IllegalStateException when called a second time.
 */
package com.tallenix.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallenix.R;

public class PartnerItem$ViewHolder_ViewBinding implements Unbinder {
  private PartnerItem.ViewHolder target;

  @UiThread
  public PartnerItem$ViewHolder_ViewBinding(PartnerItem.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes findRequiredViewAsType throw
    // IllegalStateException naming the quoted field.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_partner_item, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name_partner, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
  }
}
