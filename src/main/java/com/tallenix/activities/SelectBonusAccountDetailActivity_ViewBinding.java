/*
 * Binds the detail activity's account list, loading spinner and empty-data label to their layout
 * views, on top of the base activity binding, which is set up first and released last. Unbinding
 * clears these fields before the base class clears its own.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tallenix.R;
import com.tallenix.utils.ExpandableHeightListView;

public class SelectBonusAccountDetailActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
    private SelectBonusAccountDetailActivity target;

    @UiThread
    public SelectBonusAccountDetailActivity_ViewBinding(SelectBonusAccountDetailActivity target) {
        // The one-argument form searches the whole window decor view, so the bound ids must be
        // somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectBonusAccountDetailActivity_ViewBinding(SelectBonusAccountDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another type, so a
        // layout change fails here instead of leaving a null field.
        target.mLvAccounts = (ExpandableHeightListView) Utils.findRequiredViewAsType(source, R.id.select_account_detail_lv_accounts, "field 'mLvAccounts'", ExpandableHeightListView.class);
        target.mPbLoading = (ProgressBar) Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
        target.mTvNodata = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_no_found_data, "field 'mTvNodata'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectBonusAccountDetailActivity target = this.target;
        if (target != null) {
            this.target = null;

            target.mLvAccounts = null;
            target.mPbLoading = null;
            target.mTvNodata = null;
        } else {
            // Calling unbind a second time on the same binding fails here rather than doing
            // nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }

        super.unbind();
    }
}
