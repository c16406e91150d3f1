/*
 * Binds the favourites list and its two messages, the partner header text and the no-connection
 * text, onto FavoriteActivity after the base binding has run. unbind() nulls the three fields,
 * throws if called twice, and then lets the base class clear its own views.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.tallenix.R;

public class FavoriteActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private FavoriteActivity target;

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
    super(target, source);

    this.target = target;

    // If any of these three ids is missing from the layout, ButterKnife throws and names the
    // field.
    target.mPartnersAndCategories = Utils.findRequiredViewAsType(source, R.id.mPartnersAndCategories, "field 'mPartnersAndCategories'", RecyclerView.class);
    target.mTextPartner = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextPartner'", TextView.class);
    target.mTextConexion = Utils.findRequiredViewAsType(source, R.id.textConexion, "field 'mTextConexion'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoriteActivity target = this.target;
    // A repeated unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPartnersAndCategories = null;
    target.mTextPartner = null;
    target.mTextConexion = null;

    super.unbind();
  }
}
