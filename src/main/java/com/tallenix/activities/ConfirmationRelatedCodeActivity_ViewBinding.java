/*
 * Binds tv_Name and the continue click of ConfirmationRelatedCodeActivity in ButterKnife's
 * generated style; the constructor attaches a debounced listener calling onClickContinue, and
 * unbind clears the field and the listener before the base class unbinds its part.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class ConfirmationRelatedCodeActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
    private ConfirmationRelatedCodeActivity target;

    private View viewContinue;

    @UiThread
    public ConfirmationRelatedCodeActivity_ViewBinding(ConfirmationRelatedCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmationRelatedCodeActivity_ViewBinding(ConfirmationRelatedCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_crelated_name, "field 'tv_Name'", TextView.class);
        // The continue view only needs a listener, so it is kept in viewContinue for unbind
        // instead of being assigned to the activity.
        viewContinue = Utils.findRequiredView(source, R.id.tv_crelated_continue, "method 'onClickContinue'");
        viewContinue.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickContinue();
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmationRelatedCodeActivity target = this.target;
        // Calling unbind twice throws because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_Name = null;

        viewContinue.setOnClickListener(null);
        viewContinue = null;

        super.unbind();
    }
}
