/*
 * Click listener that swaps the load-more view for the loading bar and asks the activity to load
 * news again; the news handler swaps them back when results arrive.
 */
package com.teltator.fastcharge.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final SaverResultActivity activity;
    RetryClickListener(SaverResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMoreView.setVisibility(View.GONE);
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.loadNews();
    }
}
