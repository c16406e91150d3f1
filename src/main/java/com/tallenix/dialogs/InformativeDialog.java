/*
 * Shows a web page in a titleless dialog with a transparent window background and a close icon.
 * onCreate inflates the layout, finds the WebView and the ProgressBar, and hands off to
 * initWebView. initWebView configures the WebView and loads the URL given to the constructor.
 * While the page loads, the progress callback shows the bar below 80 percent and hides it from 80
 * on.
 */
package com.tallenix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.tallenix.R;

public class InformativeDialog extends Dialog {
    /**
     * A point on the 0–100 page-load progress scale; from this value on, the progress bar is
     * hidden.
     */
    private static final int MIN_WEB_PROGRESS = 80;

    String url;
    ProgressBar progressBar;
    WebView webView;

    public InformativeDialog(@NonNull Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_popup_informative);
        setCancelable(true);

        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());

        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.fragment_web_view_pb);

        initWebView();
    }

    private void initWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);

                // Visibility changes only when progress crosses the threshold. For example,
                // progress 30 with the bar gone shows it, and progress 85 with the bar visible
                // hides it; any other call leaves it as it is.
                if (progress < MIN_WEB_PROGRESS &&
                        progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                } else if (progress >= MIN_WEB_PROGRESS &&
                        progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        webView.getSettings().setBuiltInZoomControls(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        // The wide viewport, overview mode and an initial scale of 1 together start the page
        // zoomed out, so its full width fits the view.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setInitialScale(1);

        // The load starts only after both clients are set, so progress callbacks from this first
        // load reach the listener above.
        webView.loadUrl(url);
    }
}
