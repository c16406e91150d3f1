/*
 * Lets the user pick a filter option and reports it to a FilterOptionListener. The constructor
 * sets up the window and layout, binds the views, then hides the my-points view for guest users.
 * Each option handler passes one FilterOptions value to the listener and then dismisses; the close
 * icon only dismisses.
 */
package com.tallenix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.enums.FilterOptions;
import com.tallenix.listeners.FilterOptionListener;
import com.tallenix.managers.SharedPreferencesManager;

public class FilterDialog extends Dialog {
    private FilterOptionListener filterOptionListener;

     @BindView(R.id.filter_my_points)
     TextView filterMyPoints;

    public FilterDialog(Context context, FilterOptionListener filterOptionListener) {
        super(context);
        this.filterOptionListener = filterOptionListener;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_filter);
        ButterKnife.bind(this);

        // A stored user_guest value of 1 marks a guest; any other value keeps the view visible.
        if (SharedPreferencesManager.getInt(getContext(), "user_guest") == 1) {
            filterMyPoints.setVisibility(View.GONE);
        }
    }

    /**
     * Each option handler reports before dismiss, so the listener runs while the dialog is still
     * showing.
     */
    @OnClick(R.id.filter_alphabetic)
    public void OnClickAlphabetic() {
        filterOptionListener.onFilterSelected(FilterOptions.ALPHABETIC);
        dismiss();
    }

    @OnClick(R.id.filter_points)
    public void OnClickPoints() {
        filterOptionListener.onFilterSelected(FilterOptions.LESS_THAN_MY_POINTS);
        dismiss();
    }

    @OnClick(R.id.filter_important)
    public void OnClickImportant() {
        filterOptionListener.onFilterSelected(FilterOptions.FEATURED_PRODUCTS);
        dismiss();
    }

    @OnClick(R.id.filter_all)
    public void OnClickAll() {
        filterOptionListener.onFilterSelected(FilterOptions.ALL);
        dismiss();
    }

    @OnClick(R.id.iv_close)
    public void onClickClose(){
        dismiss();
    }
}
