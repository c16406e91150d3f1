/*
 * Binds the web screen's WebView and progress bar to the activity's fields in ButterKnife's
 * generated form, after the base class binding; unbind clears them once and throws if called
 * again.
 */
package com.tallenix.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tallenix.R;

public class WebViewAcitivity_ViewBinding extends BonusBaseActivity_ViewBinding {

    private WebViewAcitivity target;

    @UiThread
    public WebViewAcitivity_ViewBinding(WebViewAcitivity acitivity) {
        // Uses the window's decor view as the root searched for both views.
        this(acitivity, acitivity.getWindow().getDecorView());
    }

    @UiThread
    public WebViewAcitivity_ViewBinding(final WebViewAcitivity target, View source) {
        super(target, source);

        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.fragment_web_view_wb, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.fragment_web_view_pb, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {

        WebViewAcitivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.webView = null;
        target.progressBar = null;

        super.unbind();
    }
}
