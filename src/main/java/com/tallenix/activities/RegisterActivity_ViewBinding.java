/*
 * Wires a RegisterActivity to its layout. Each view is found by id in the source view, then either
 * stored in a field of the activity or kept here, and some are given a debouncing click listener
 * that calls one activity method. The one-argument constructor searches the window's decor view,
 * so it must run after the activity's content view is set. A missing id or a view of the wrong
 * type makes the constructor throw. unbind clears the held target and view references and may run
 * only once, since a second call throws.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

/**
 * Binds RegisterActivity's form fields and its five click handlers. unbind() reverses every
 * assignment and listener.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled and whose handlers are called. It is set to null
   * by unbind, which is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  /**
   * This is the same view as target.tvLinkTerms, held here as well because unbind nulls the
   * activity's field before it detaches this listener.
   */
  private View tvLinkTermsView;

  private View ivUserView;

  private View loginView;

  private View closeView;

  private View validateView;

  /**
   * The decor view is the search root, so every id must exist somewhere in the activity's window.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the tvLinkTerms field and the openWebView handler.
    view = Utils.findRequiredView(source, R.id.register_tv_terms, "field 'tvLinkTerms' and method 'openWebView'");
    target.tvLinkTerms = Utils.castView(view, R.id.register_tv_terms, "field 'tvLinkTerms'", TextView.class);
    tvLinkTermsView = view;
    // With debouncing, a quick second tap is ignored until the first has been handled, so
    // openWebView runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWebView();
      }
    });
    target.spinner = Utils.findRequiredViewAsType(source, R.id.register_spinner, "field 'spinner'", Spinner.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.register_et_email, "field 'email'", EditText.class);
    target.etCel = Utils.findRequiredViewAsType(source, R.id.register_et_phone, "field 'etCel'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.register_et_name, "field 'etName'", EditText.class);
    target.etNumDoc = Utils.findRequiredViewAsType(source, R.id.register_et_document, "field 'etNumDoc'", EditText.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    // containerOptions is a plain View, so no type check is made on it.
    target.containerOptions = Utils.findRequiredView(source, R.id.register_options, "field 'containerOptions'");
    view = Utils.findRequiredView(source, R.id.register_iv_user, "field 'ivUser' and method 'onClickImageUser'");
    target.ivUser = Utils.castView(view, R.id.register_iv_user, "field 'ivUser'", ImageView.class);
    ivUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImageUser();
      }
    });
    target.pass = Utils.findRequiredViewAsType(source, R.id.register_et_pass, "field 'pass'", EditText.class);
    target.confirmPass = Utils.findRequiredViewAsType(source, R.id.register_et_confirm_pass, "field 'confirmPass'", EditText.class);
    // These three views have no field. They are kept only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.register_login, "method 'onClickcheckIn'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickcheckIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_iv_close, "method 'onClickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn_validate, "method 'onClickValidate'");
    validateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickValidate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // This guards the single allowed call. The target is cleared first, so any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These drop the activity's references to its views, so none of them can be reached through
    // the activity after unbinding.
    target.tvLinkTerms = null;
    target.spinner = null;
    target.email = null;
    target.etCel = null;
    target.etName = null;
    target.etNumDoc = null;
    target.pbLoading = null;
    target.containerOptions = null;
    target.ivUser = null;
    target.pass = null;
    target.confirmPass = null;

    // Each listener captures the target, so detaching them stops a late click from calling into an
    // unbound activity.
    tvLinkTermsView.setOnClickListener(null);
    tvLinkTermsView = null;
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    validateView.setOnClickListener(null);
    validateView = null;
  }
}
