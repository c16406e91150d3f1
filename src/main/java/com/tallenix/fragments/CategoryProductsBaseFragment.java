/*
 * Abstract fragment base that inflates a layout chosen by the subclass, binds its views with
 * ButterKnife, and moves a header view at half the scroll speed of a scrollable the subclass
 * supplies. After the activity is created, it asks the subclass for the scrollable and waits for
 * that view's first global layout before setting mReady. Until then updateViews does nothing, and
 * later scroll callbacks feed the same method. It also offers helpers for a blank grid header, a
 * single progress dialog kept in a field, and a one-button alert.
 */
package com.tallenix.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallenix.R;
import com.github.ksoichiro.android.observablescrollview.ObservableGridView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.nineoldandroids.view.ViewHelper;

import org.taptwo.android.widget.ViewFlow;

public abstract class CategoryProductsBaseFragment<S extends Scrollable> extends Fragment
        implements ObservableScrollViewCallbacks {

    /**
     * Pixel height read from the height_image_product dimension in loadScrollLogic; it is only set
     * here and is left for subclasses.
     */
    protected int mFlexibleSpaceImageHeight;
    /**
     * Stays false until the scrollable's first global layout, and keeps updateViews from moving
     * the header before views are measured.
     */
    private boolean mReady;

    View view;
    Unbinder unbinder;
    private ProgressDialog progressDialog;

    // View
    @BindView(R.id.vf_header_fragment_product_item)
    ViewFlow viewFlow;
    /**
     * Not bound by ButterKnife; updateViews translates this view once mReady is true.
     */
    View contViewFlow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then binds the annotated fields and returns the
        // Unbinder that onDestroyView releases.
        view = inflater.inflate(getLayoutResorceId(), null);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadScrollLogic();
    }

    private void loadScrollLogic() {
        mFlexibleSpaceImageHeight = getResources().getDimensionPixelSize(R.dimen.height_image_product);

        final S scrollable = createScrollable();
        // The runnable fires after the scrollable has been laid out, so the header is first placed
        // from the current scroll offset, without animation.
        ScrollUtils.addOnGlobalLayoutListener((View) scrollable, new Runnable() {
            @Override
            public void run() {
                mReady = true;
                updateViews(scrollable.getCurrentScrollY(), false);
            }
        });
    }

    /**
     * Subclasses return their scrollable widget, which must also be a View because loadScrollLogic
     * casts it to attach the layout listener.
     */
    protected abstract S createScrollable();

    protected abstract int getLayoutResorceId();


    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        updateViews(scrollY, true);
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    protected void updateViews(int scrollY, boolean animated) {
        if (!mReady) {
            return;
        }
        // Parallax step: the header moves up by half the scroll distance, and integer division
        // truncates toward zero, so a scrollY of 301 gives -301 / 2 = -150 pixels. The animated
        // flag is not used.
        ViewHelper.setTranslationY(contViewFlow, -scrollY / 2);
    }

    protected void setEmptyHeader(ObservableGridView mGridView, int heightCard) {
        // Blank spacer added as the grid's first header row; it fills the grid's width and is
        // heightCard pixels tall.
        View viewEmpty = new View(getActivity());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, heightCard);
        viewEmpty.setLayoutParams(params);
        viewEmpty.setMinimumHeight(heightCard);
        viewEmpty.setClickable(true);
        mGridView.addHeaderView(viewEmpty);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if the bindings were already cleared, and a null unbinder fails as well;
        // either exception is printed and swallowed so view teardown continues.
        try {
            this.unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgressDialog(String title, String msg) {

        // Any dialog already showing is dismissed before the field is replaced.
        dismissProgressDialog();
        // A null title falls back to the app name.
        if (title == null) {
            title = getString(R.string.app_name);
        }

        // Indeterminate dialog; the reference is kept so dismissProgressDialog can close it later.
        progressDialog = ProgressDialog.show(getActivity(), title, msg, true);
    }

    public void dismissProgressDialog() {
        try {
            // Dismisses only when the activity is not finishing and the dialog is showing. Any
            // exception is ignored, for example the one raised when getActivity() returns null
            // after detach.
            if (!getActivity().isFinishing() && progressDialog != null
                    && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    protected void showAlert(String msg, boolean isCancelable, DialogInterface.OnClickListener listener) {
        // Holo light dialog with a single neutral OK button whose click goes to listener;
        // isCancelable decides whether the back key closes it.
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        localBuilder
                .setMessage(msg)
                .setCancelable(isCancelable)
                .setNeutralButton(R.string.dialog_button_ok, listener);
        AlertDialog alert = localBuilder.create();
        alert.show();
    }
}
