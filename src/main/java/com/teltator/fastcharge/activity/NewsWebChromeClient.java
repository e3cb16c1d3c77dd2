/*
 * Shows the WebView's load progress, from 0 to 100, in NewsContentActivity's progress bar.
 */
package com.teltator.fastcharge.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewsWebChromeClient extends WebChromeClient {

    final NewsContentActivity activity;

    NewsWebChromeClient(NewsContentActivity newscontentactivity1) {
        activity = newscontentactivity1;
    }

    public void onProgressChanged(WebView webview, int i) {
        activity.progressBar.setProgress(i);
        // Only exactly 100 hides the bar; any lower value, such as from a new load, shows it
        // again.
        if (i == 100) {
            activity.progressBar.setVisibility(View.GONE);
            return;
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            return;
        }
    }
}
