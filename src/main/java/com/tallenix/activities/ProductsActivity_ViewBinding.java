/*
 * Connects ProductsActivity's view fields to views found under a source view and routes five click
 * targets to its handler methods. The constructor looks up each view by id, failing if a required
 * one is missing or has the wrong type. It keeps each clickable view so that unbind can remove its
 * listener. unbind may run once: it nulls the activity's view fields and detaches every listener
 * so the views stop calling into the activity.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class ProductsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null value marks the bindings as already released.
     */
    private ProductsActivity target;

    /**
     * Holds the btn_find view so unbind can remove its listener. The next four fields do the same
     * for the back, QR, purchase and filter buttons.
     */
    private View view7f090095;

    private View view7f090217;

    private View view7f090098;

    private View view7f090097;

    private View view7f090094;

    @UiThread
    public ProductsActivity_ViewBinding(ProductsActivity target) {
        // Uses the window's decor view as the root under which the ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductsActivity_ViewBinding(final ProductsActivity target, View source) {
        this.target = target;

        View view;
        target.GVPromotionProduct = Utils.findRequiredViewAsType(source, R.id.gv_promotion_product_activity, "field 'GVPromotionProduct'", GridView.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_no_found_data, "field 'tvNodata'", TextView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        // btn_find is both a bound field and a click target, so it is looked up once, stored, and
        // cast to FrameLayout for the field.
        view = Utils.findRequiredView(source, R.id.btn_find, "field 'search' and method 'onClickFind'");
        target.search = Utils.castView(view, R.id.btn_find, "field 'search'", FrameLayout.class);
        view7f090095 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap runs onClickFind once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFind();
            }
        });
        target.map = Utils.findRequiredViewAsType(source, R.id.btn_map, "field 'map'", FrameLayout.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category_item, "field 'tvCategory'", TextView.class);
        target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category_product_item, "field 'ivCategory'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back_button, "method 'onClickBack'");
        view7f090217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_qr_reader, "method 'onClickQrBtn'");
        view7f090098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickQrBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_purchase, "method 'onClickPurchase'");
        view7f090097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPurchase();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_filter, "method 'onClickFilter'");
        view7f090094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFilter();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductsActivity target = this.target;
        // A second call throws here instead of going on with views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.GVPromotionProduct = null;
        target.tvNodata = null;
        target.pbLoading = null;
        target.search = null;
        target.map = null;
        target.tvCategory = null;
        target.ivCategory = null;

        // Each listener is removed before its reference is dropped, so the view no longer calls
        // the released activity.
        view7f090095.setOnClickListener(null);
        view7f090095 = null;
        view7f090217.setOnClickListener(null);
        view7f090217 = null;
        view7f090098.setOnClickListener(null);
        view7f090098 = null;
        view7f090097.setOnClickListener(null);
        view7f090097 = null;
        view7f090094.setOnClickListener(null);
        view7f090094 = null;
    }
}
