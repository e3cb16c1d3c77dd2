/*
 * On a click, reloads NewsContentActivity's WebView, shows it again and hides the error view,
 * undoing what NewsWebViewClient does on a load error.
 */
package com.teltator.fastcharge.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final NewsContentActivity activity;

    ReloadClickListener(NewsContentActivity newscontentactivity) {
        activity = newscontentactivity;
    }

    public void onClick(View view) {
        activity.webView.reload();
        activity.webView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
    }
}
