/*
 * Starts another news load on tap, first swapping the load-more text for the progress spinner so
 * the spinner shows while loadNews runs.
 */
package com.teltator.fastcharge.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final CoolingResultActivity activity;

    RefreshClickListener(CoolingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMoreText.setVisibility(View.GONE);
        activity.loadingProgress.setVisibility(View.VISIBLE);
        activity.loadNews();
    }
}
