/*
 * Finishes NewsContentActivity whenever the view this listener is attached to is clicked.
 */
package com.teltator.fastcharge.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final NewsContentActivity activity;

    CloseClickListener(NewsContentActivity newscontentactivity) {
        activity = newscontentactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
