/*
 * Injects the email EditText into PasswordRecoveryActivity.etEmail after the base binding has run,
 * and routes debounced clicks of the send button to onClickSend. unbind clears the field and the
 * listener, then lets the base binding release its own views.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class PasswordRecoveryActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private PasswordRecoveryActivity target;

  private View btnSend;

  @UiThread
  public PasswordRecoveryActivity_ViewBinding(PasswordRecoveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordRecoveryActivity_ViewBinding(final PasswordRecoveryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The id is password_recovery_tv_email, but the view must be an EditText or the lookup throws.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.password_recovery_tv_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_recovery_btn_send, "method 'onClickSend'");
    btnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordRecoveryActivity target = this.target;
    // A second unbind throws, since target also serves as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;

    btnSend.setOnClickListener(null);
    btnSend = null;

    super.unbind();
  }
}
