/*
 * Binds LoadingPaymentDialog's two logo ImageView fields to views found under the dialog window,
 * or under a given source view. unbind nulls both fields and throws if it is called a second time.
 */
package com.tallenix.dialogs;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallenix.R;

public class LoadingPaymentDialog_ViewBinding implements Unbinder {
    private LoadingPaymentDialog target;

    @UiThread
    public LoadingPaymentDialog_ViewBinding(LoadingPaymentDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoadingPaymentDialog_ViewBinding(LoadingPaymentDialog target, View source) {
        this.target = target;

        // Each lookup throws with the field's name if the id is missing or the view is not an
        // ImageView.
        target.ivLogoCardVisa = Utils.findRequiredViewAsType(source, R.id.iv_logo_card1, "field 'ivLogoCardVisa'", ImageView.class);
        target.ivLogoCardMasterCard = Utils.findRequiredViewAsType(source, R.id.iv_logo_card2, "field 'ivLogoCardMasterCard'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoadingPaymentDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogoCardVisa = null;
        target.ivLogoCardMasterCard = null;
    }
}
