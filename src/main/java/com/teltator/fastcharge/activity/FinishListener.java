/*
 * Adapter that lets a view-layer finish callback close the owning FastChargeActivity by calling
 * its finish method when onFinish fires.
 */
package com.teltator.fastcharge.activity;

import com.teltator.fastcharge.view.ActivityFinishCallback;

/**
 * Callback that finishes the {@link FastChargeActivity}.
 */
class FinishListener implements ActivityFinishCallback {
    final FastChargeActivity activity;

    FinishListener(FastChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
