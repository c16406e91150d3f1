/*
 * Binds CardPointsItem.ViewHolder to its layout by looking up three required TextViews by id and
 * storing them in the holder. unbind clears those fields and may run only once.
 */
package com.tallenix.items;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallenix.R;

public class CardPointsItem$ViewHolder_ViewBinding implements Unbinder {
  private CardPointsItem.ViewHolder target;

  @UiThread
  public CardPointsItem$ViewHolder_ViewBinding(CardPointsItem.ViewHolder target, View source) {
    this.target = target;

    // A missing id throws an exception naming the quoted field, so the layout must provide all
    // three views.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.item_points_for_card_tv_number, "field 'tvNumber'", TextView.class);
    target.tvAlias = Utils.findRequiredViewAsType(source, R.id.item_points_for_card_tv_alias, "field 'tvAlias'", TextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.item_points_for_card_tv_auth, "field 'tvAuth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPointsItem.ViewHolder target = this.target;
    // A repeated unbind fails here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvAlias = null;
    target.tvAuth = null;
  }
}
