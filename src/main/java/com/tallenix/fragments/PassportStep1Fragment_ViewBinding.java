/*
 * Binds PassportStep1Fragment's views into its fields and routes clicks on the continue view to
 * onContinue. unbind clears those fields and detaches the listener.
 */
package com.tallenix.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class PassportStep1Fragment_ViewBinding extends BaseFragment_ViewBinding {
  private PassportStep1Fragment target;

  private View tvContinueView;

  @UiThread
  public PassportStep1Fragment_ViewBinding(PassportStep1Fragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the tvContinue field and the click target. castView fails with an
    // exception if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.login_tv_sign_in, "field 'tvContinue' and method 'onContinue'");
    target.tvContinue = Utils.castView(view, R.id.login_tv_sign_in, "field 'tvContinue'", TextView.class);
    tvContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etLastNamePatern = Utils.findRequiredViewAsType(source, R.id.et_last_name_patern, "field 'etLastNamePatern'", EditText.class);
    target.etLastNameMatern = Utils.findRequiredViewAsType(source, R.id.et_last_name_matern, "field 'etLastNameMatern'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.login_spinner, "field 'spinner'", Spinner.class);
    target.icPersonIcon = Utils.findRequiredViewAsType(source, R.id.icPersonIcon, "field 'icPersonIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    PassportStep1Fragment target = this.target;
    // Calling unbind a second time throws. Only the continue view had a listener attached, so it
    // is the only one detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContinue = null;
    target.etName = null;
    target.etLastNamePatern = null;
    target.etLastNameMatern = null;
    target.spinner = null;
    target.icPersonIcon = null;

    tvContinueView.setOnClickListener(null);
    tvContinueView = null;

    super.unbind();
  }
}
