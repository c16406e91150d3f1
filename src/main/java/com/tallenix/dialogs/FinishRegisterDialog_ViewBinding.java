/*
 * Binds FinishRegisterDialog's msg field to the TextView found under the dialog window, or under a
 * given source view. unbind clears that field and throws if it is called a second time.
 */
package com.tallenix.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallenix.R;

public class FinishRegisterDialog_ViewBinding implements Unbinder {
    private FinishRegisterDialog target;

    @UiThread
    public FinishRegisterDialog_ViewBinding(FinishRegisterDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FinishRegisterDialog_ViewBinding(FinishRegisterDialog target, View source) {
        this.target = target;

        // Throws with a message naming field 'msg' if the id is missing or the view found is not a
        // TextView.
        target.msg = Utils.findRequiredViewAsType(source, R.id.dialog_finish_trans_tv_info_transaction, "field 'msg'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FinishRegisterDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msg = null;
    }
}
