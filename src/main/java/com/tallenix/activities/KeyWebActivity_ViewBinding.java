/*
 * Connects KeyWebActivity's annotated fields and click handlers to views in its layout, and undoes
 * this in unbind. The two-argument constructor looks up the key field, continue button, name and
 * document texts. It fails if a required view is missing or has the wrong type. It also attaches
 * debounced click listeners to the back and forgot-key views. unbind clears every field and
 * listener it set and can run only once.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class KeyWebActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees the null and throws.
     */
    private KeyWebActivity target;

    /**
     * Kept so unbind can remove the listeners it attached to the back and forgot-key views.
     */
    private View view2360;
    private View view2890;

    @UiThread
    public KeyWebActivity_ViewBinding(KeyWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KeyWebActivity_ViewBinding(final KeyWebActivity target, View source) {
        this.target = target;

        View view;
        target.etKeyWeb = Utils.findRequiredViewAsType(source, R.id.et_key_web, "field 'etKeyWeb'", EditText.class);
        // Only the field is bound here; KeyWebActivity.onCreate sets its click listener itself.
        target.tvContinue = Utils.findRequiredViewAsType(source, R.id.login_tv_sign_in, "field 'tvContinue'", TextView.class);

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvDoc = Utils.findRequiredViewAsType(source, R.id.tvDoc, "field 'tvDoc'", TextView.class);

        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        view2360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });

        view = Utils.findRequiredView(source, R.id.tvForgotKey, "method 'onForgotKey'");
        view2890 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgotKey();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        KeyWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etKeyWeb = null;
        target.tvContinue = null;
        target.tvName = null;
        target.tvDoc = null;

        view2360.setOnClickListener(null);
        view2360 = null;

        view2890.setOnClickListener(null);
        view2890 = null;
    }
}
