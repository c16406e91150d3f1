/*
 * Connects CommentsFragment's layout to its fields and click handler, and undoes that on unbind.
 * The constructor looks up the comment box and the send button by id and fails if either is
 * missing. It routes button taps to onClickAccept. unbind clears the field and the listener, then
 * lets the base binding clear its own views.
 */
package com.tallenix.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class CommentsFragment_ViewBinding extends BonusBaseFragment_ViewBinding {
  private CommentsFragment target;

  /**
   * Kept so unbind can remove the send button's click listener.
   */
  private View view7f090455;

  @UiThread
  public CommentsFragment_ViewBinding(final CommentsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.etComments = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'etComments'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_btn_send, "method 'onClickAccept'");
    view7f090455 = view;
    // The debouncing listener filters taps that arrive in quick succession, so one burst of taps
    // calls onClickAccept once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccept();
      }
    });
  }

  @Override
  public void unbind() {
    CommentsFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etComments = null;

    view7f090455.setOnClickListener(null);
    view7f090455 = null;

    super.unbind();
  }
}
