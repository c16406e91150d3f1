/*
 * Binds PromotionProductActivity's swipe layout, no-data text and grid by id, after the base
 * binding has bound its own views from the same source. unbind clears these three fields first and
 * then calls the base unbind. A second call throws because target is already null.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.tallenix.R;

public class PromotionProductActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
    private PromotionProductActivity target;

    @UiThread
    public PromotionProductActivity_ViewBinding(PromotionProductActivity target) {
        // Looks for the views under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PromotionProductActivity_ViewBinding(PromotionProductActivity target, View source) {
        super(target, source);

        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.promotion_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.gridViewPromotionFragment = Utils.findRequiredViewAsType(source, R.id.gv_products_promotion, "field 'gridViewPromotionFragment'", GridView.class);
    }

    @Override
    public void unbind() {
        PromotionProductActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.tvNoData = null;
        target.gridViewPromotionFragment = null;

        super.unbind();
    }
}
