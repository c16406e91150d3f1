/*
 * Binds the gift and step text views of ToSelectRelatedCodeActivity and forwards their clicks to
 * onClickGift and onClickStep, on top of whatever the base binding sets up. Both views are kept in
 * fields so that unbind can later remove their listeners.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class ToSelectRelatedCodeActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private ToSelectRelatedCodeActivity target;

  private View giftView;

  private View stepView;

  @UiThread
  public ToSelectRelatedCodeActivity_ViewBinding(ToSelectRelatedCodeActivity target) {
    // With no explicit root, searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToSelectRelatedCodeActivity_ViewBinding(final ToSelectRelatedCodeActivity target,
      View source) {
    // The base binding runs first, so its fields are set before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description names the
    // field and the method in the error.
    view = Utils.findRequiredView(source, R.id.tv_related_gift, "field 'tvGift' and method 'onClickGift'");
    target.tvGift = Utils.castView(view, R.id.tv_related_gift, "field 'tvGift'", TextView.class);
    giftView = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so one burst of
    // taps sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGift();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_related_step, "field 'tvStep' and method 'onClickStep'");
    target.tvStep = Utils.castView(view, R.id.tv_related_step, "field 'tvStep'", TextView.class);
    stepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStep();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ToSelectRelatedCodeActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGift = null;
    target.tvStep = null;

    // Removing the listeners means the views no longer hold a reference to the activity.
    giftView.setOnClickListener(null);
    giftView = null;
    stepView.setOnClickListener(null);
    stepView = null;

    super.unbind();
  }
}
