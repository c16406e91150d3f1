/*
 * Wires a FilterDialog to its layout. The constructor finds five views by id under a source view
 * and stores one of them, a TextView, in the dialog's filterMyPoints field. It gives each view a
 * click listener that calls one of the dialog's handler methods. The views are also kept in this
 * object's fields, so unbind can detach every listener and drop every reference. unbind may run
 * only once: a second call finds target already null and throws.
 */
package com.tallenix.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class FilterDialog_ViewBinding implements Unbinder {
    private FilterDialog target;

    /**
     * Each view is kept only so unbind can later remove its click listener.
     */
    private View view7f09017f;
    private View view7f09017c;
    private View view7f09017d;
    private View view7f09017e;
    private View view7f09021d;

    @UiThread
    public FilterDialog_ViewBinding(FilterDialog target) {
        // Searches from the dialog window's decor view, so the dialog's content must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilterDialog_ViewBinding(final FilterDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent, so a layout without
        // any one of these ids fails here rather than with a later null.
        view = Utils.findRequiredView(source, R.id.filter_my_points, "field 'filterMyPoints' and method 'OnClickPoints'");
        target.filterMyPoints = Utils.castView(view, R.id.filter_my_points, "field 'filterMyPoints'", TextView.class);
        view7f09017f = view;
        // A debouncing listener drops clicks that arrive in quick succession, so a fast double tap
        // calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickPoints();
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_all, "method 'OnClickAll'");
        view7f09017c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_alphabetic, "method 'OnClickAlphabetic'");
        view7f09017d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickAlphabetic();
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_important, "method 'OnClickImportant'");
        view7f09017e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickImportant();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
        view7f09021d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FilterDialog target = this.target;
        // Clearing target right after this check makes any second unbind throw instead of touching
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filterMyPoints = null;

        // Removing each listener before dropping the reference means the view no longer holds a
        // handler that reaches the dialog.
        view7f09017f.setOnClickListener(null);
        view7f09017f = null;
        view7f09017c.setOnClickListener(null);
        view7f09017c = null;
        view7f09017d.setOnClickListener(null);
        view7f09017d = null;
        view7f09017e.setOnClickListener(null);
        view7f09017e = null;
        view7f09021d.setOnClickListener(null);
        view7f09021d = null;
    }
}
