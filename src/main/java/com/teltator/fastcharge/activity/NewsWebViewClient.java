/*
 * Keeps every link inside NewsContentActivity's WebView. On a load error it hides the WebView and
 * shows errorView with a reload prompt, which is the reverse of what ReloadClickListener does.
 */
package com.teltator.fastcharge.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsWebViewClient extends WebViewClient {

    final NewsContentActivity activity;

    NewsWebViewClient(NewsContentActivity newscontentactivity1) {
        activity = newscontentactivity1;
    }

    public void onReceivedError(WebView webview, int i, String s, String s1) {
        activity.webView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.setText("Load failed,click to reload");
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        // Loads the URL in this same WebView and returns true, so the system does not open it
        // elsewhere.
        webview.loadUrl(s);
        return true;
    }
}
