/*
 * Binds SeeRelatedCodeActivity's code text, six further text views and an image to views found
 * under a root view, and sends clicks on the copy, share and info views to the activity's
 * handlers. The constructor lets the base binding attach its views first and then fills the
 * activity's fields. unbind undoes this in reverse: it clears fields and listeners, then lets the
 * base binding clear its part. The clicked views are kept only so unbind can detach their
 * listeners, and one binding can be unbound just once.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class SeeRelatedCodeActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  /**
   * Held until unbind and null afterwards; that null is how a second unbind is detected.
   */
  private SeeRelatedCodeActivity target;

  /**
   * Clickable views are retained only so unbind can remove their listeners later.
   */
  private View viewCopy;

  private View viewShared;

  private View viewInfo;

  @UiThread
  public SeeRelatedCodeActivity_ViewBinding(SeeRelatedCodeActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeRelatedCodeActivity_ViewBinding(final SeeRelatedCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error message.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_related_code, "field 'tvCode'", TextView.class);
    target.tvTextof1 = Utils.findRequiredViewAsType(source, R.id.tv_related_f1, "field 'tvTextof1'", TextView.class);
    target.tvTextof2 = Utils.findRequiredViewAsType(source, R.id.tv_related_f2, "field 'tvTextof2'", TextView.class);
    target.tvTextof3 = Utils.findRequiredViewAsType(source, R.id.tv_related_f3, "field 'tvTextof3'", TextView.class);
    target.tvTextof4 = Utils.findRequiredViewAsType(source, R.id.tv_related_f4, "field 'tvTextof4'", TextView.class);
    target.tvTextof5 = Utils.findRequiredViewAsType(source, R.id.tv_related_f5, "field 'tvTextof5'", TextView.class);
    target.tvTextof6 = Utils.findRequiredViewAsType(source, R.id.tv_related_f6, "field 'tvTextof6'", TextView.class);
    target.ivCaja = Utils.findRequiredViewAsType(source, R.id.iv_caja, "field 'ivCaja'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_related_copy, "method 'onClickCopy'");
    viewCopy = view;
    // The debouncing listener ignores a further click until the main thread has handled the
    // current one, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCopy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_related_shared, "method 'onClickShared'");
    viewShared = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShared();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_related_info, "method 'onClickInfo'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfo();
      }
    });
  }

  @Override
  public void unbind() {
    SeeRelatedCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call fails at the check above rather than on views that are
    // already null.
    this.target = null;

    target.tvCode = null;
    target.tvTextof1 = null;
    target.tvTextof2 = null;
    target.tvTextof3 = null;
    target.tvTextof4 = null;
    target.tvTextof5 = null;
    target.tvTextof6 = null;
    target.ivCaja = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // classes after unbinding.
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewShared.setOnClickListener(null);
    viewShared = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;

    // Called last so the base binding clears its own views after this subclass has cleared its
    // own.
    super.unbind();
  }
}
