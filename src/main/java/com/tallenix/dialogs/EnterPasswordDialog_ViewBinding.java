/*
 * Connects EnterPasswordDialog's password field and accept button to the dialog's views when
 * ButterKnife binds it, and undoes that on unbind. Views are looked up in the dialog window's
 * decor view, and the button's clicks are routed to OnClickAccept.
 */
package com.tallenix.dialogs;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class EnterPasswordDialog_ViewBinding implements Unbinder {
  private EnterPasswordDialog target;

  private View enterKeyBtnAccept;

  @UiThread
  public EnterPasswordDialog_ViewBinding(EnterPasswordDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public EnterPasswordDialog_ViewBinding(final EnterPasswordDialog target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw, naming the given description, when the id is missing from
    // the layout.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.enter_key_et, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.enter_key_btn_accept, "method 'OnClickAccept'");
    enterKeyBtnAccept = view;
    // DebouncingOnClickListener ignores a repeat click that arrives right after the first, so a
    // fast double tap calls OnClickAccept once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickAccept();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterPasswordDialog target = this.target;
    // Clearing target makes a second unbind throw, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;

    enterKeyBtnAccept.setOnClickListener(null);
    enterKeyBtnAccept = null;
  }
}
