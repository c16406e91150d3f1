package com.tallenix.fragments;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallenix.R;

/**
 * A web page inside a screen, as WebViewAcitivity shows one in its own: arguments "Title" (the bar
 * title) and "Url" (the page). "toolbar" true says the host already shows its own bar, so this
 * fragment's bar is hidden.
 */
public class WebViewFragment extends BonusBaseFragment {

    /**
     * Load progress (0 to 100) at which the bar hides.
     */
    private static final int MIN_WEB_PROGRESS = 80;

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.fragment_web_view_wb);
        progressBar = view.findViewById(R.id.fragment_web_view_pb);

        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        if (arguments.getBoolean("toolbar", false)) {
            // The bar is the parent of the menu icon (view_action_bar_bonus).
            ((View) ivMenu.getParent()).setVisibility(View.GONE);
        } else if (tvBarTittle != null) {
            tvBarTittle.setText(arguments.getString("Title", ""));
        }

        initWebView();
        String url = arguments.getString("Url");
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }

    private void initWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (isAlive()) {
                    progressBar.setVisibility(newProgress < MIN_WEB_PROGRESS ? View.VISIBLE : View.GONE);
                }
            }
        });
        // Links open inside this WebView instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
    }
}
