/*
 * Binds FinishTransactionDialog's three TextView fields to the views found under the dialog
 * window, or under a given source view. unbind nulls all three fields and throws if it is called
 * twice.
 */
package com.tallenix.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallenix.R;

public class FinishTransactionDialog_ViewBinding implements Unbinder {
    private FinishTransactionDialog target;

    @UiThread
    public FinishTransactionDialog_ViewBinding(FinishTransactionDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FinishTransactionDialog_ViewBinding(FinishTransactionDialog target, View source) {
        this.target = target;

        // Each lookup throws with the field's name if the id is missing or the view is not a
        // TextView, so the dialog never gets a null field from binding.
        target.mTvReturn = Utils.findRequiredViewAsType(source, R.id.dialog_finish_trans_tv_btn_return, "field 'mTvReturn'", TextView.class);
        target.mTvInfoMsg = Utils.findRequiredViewAsType(source, R.id.dialog_finish_trans_tv_info_transaction, "field 'mTvInfoMsg'", TextView.class);
        target.mTvCodOpe = Utils.findRequiredViewAsType(source, R.id.dialog_finish_trans_tv_card_origin_selected, "field 'mTvCodOpe'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FinishTransactionDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvReturn = null;
        target.mTvInfoMsg = null;
        target.mTvCodOpe = null;
    }
}
