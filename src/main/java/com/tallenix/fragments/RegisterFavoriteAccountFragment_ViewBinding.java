/*
 * Extends the base fragment's binding, so super binds the base views first. It then binds the
 * spinner field and routes Accept clicks to onClickAccept through a debouncing listener. unbind
 * reverses this: it clears the spinner, detaches the click listener and calls super.unbind last.
 */
package com.tallenix.fragments;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class RegisterFavoriteAccountFragment_ViewBinding extends BonusBaseFragment_ViewBinding {
  private RegisterFavoriteAccountFragment target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View view7f0a01a0;

  @UiThread
  public RegisterFavoriteAccountFragment_ViewBinding(RegisterFavoriteAccountFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.spinner = Utils.findRequiredViewAsType(source, R.id.register_favorite_spinner, "field 'spinner'", Spinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.register_card_btn_accept, "method 'onClickAccept'");
    view7f0a01a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccept();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFavoriteAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;

    view7f0a01a0.setOnClickListener(null);
    view7f0a01a0 = null;

    super.unbind();
  }
}
