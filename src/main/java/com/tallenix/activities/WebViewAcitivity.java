/*
 * Shows a web page in an embedded WebView, taking the bar title and address from the "Title" and
 * "Url" intent extras. The view is configured before any load, and a progress bar is shown while
 * progress is below 80 percent and hidden from then on. Without a non-empty URL nothing is loaded.
 */
package com.tallenix.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.tallenix.R;

public class WebViewAcitivity extends BonusBaseActivity {

    /**
     * Both default to empty, so a missing extra gives an empty title and skips loading.
     */
    private String url = "", title = "";

    /**
     * Progress threshold in percent: at 45 the bar is shown, at 80 or more it is hidden.
     */
    private static final int MIN_WEB_PROGRESS = 80;

    @BindView(R.id.fragment_web_view_wb) WebView webView;
    @BindView(R.id.fragment_web_view_pb) ProgressBar progressBar;

    @Override
    protected int getLayoutResorceId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("Title")) {
            this.title = getIntent().getExtras().getString("Title", "");
        }

        if (getIntent().hasExtra("Url")) {
            this.url = getIntent().getExtras().getString("Url");
        }

        tvBarTittle.setText(title);

        // Clients and settings are applied before loadUrl so the first page already uses them.
        initWebView();

        // url can be null when the "Url" extra holds null, hence both checks.
        if (this.url != null && !this.url.isEmpty()) {
            webView.loadUrl(this.url);
        }
    }

    private void initWebView() {

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Skips view changes once the activity is finishing.
                if (!isFinishing()) {
                    if (newProgress < MIN_WEB_PROGRESS) {
                        if (progressBar.getVisibility() == View.GONE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    } else if (newProgress >= MIN_WEB_PROGRESS) {
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }
            }

        });

        webView.getSettings().setBuiltInZoomControls(true);

        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
    }
}
