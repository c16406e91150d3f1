/*
 * Binds LoginActivity's spinner, document field, continue button and remember checkbox to its
 * layout, attaches debounced click handlers, and clears them again in unbind. The login_tv_sign_in
 * view serves both as the tvContinue field and as the trigger for onClickSingIn, so it is found
 * once and then cast. A lookup fails if a required view is missing or has the wrong type, and
 * unbind throws if called twice.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View view425;
    private View view2360;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set;
        // LoginActivity calls bind after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.spinner = Utils.findRequiredViewAsType(source, R.id.login_spinner, "field 'spinner'", Spinner.class);
        target.etDocument = Utils.findRequiredViewAsType(source, R.id.login_et_document, "field 'etDocument'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_tv_sign_in, "field 'tvContinue' and method 'onClickSingIn'");
        target.tvContinue = Utils.castView(view, R.id.login_tv_sign_in, "field 'tvContinue'", TextView.class);
        view425 = view;
        // The debouncing listener ignores taps that arrive before the first one has been handled,
        // so a quick double tap starts only one sign-in request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSingIn();
            }
        });
        target.cbRememberMe = Utils.findRequiredViewAsType(source, R.id.cb_remember_me, "field 'cbRememberMe'", CheckBox.class);

        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        view2360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinner = null;
        target.etDocument = null;
        target.tvContinue = null;
        target.cbRememberMe = null;

        // The listener is removed through the saved view, because the tvContinue field was set to
        // null just above.
        view425.setOnClickListener(null);
        view425 = null;

        view2360.setOnClickListener(null);
        view2360 = null;
    }
}
