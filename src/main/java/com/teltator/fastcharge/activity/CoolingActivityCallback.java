/*
 * Forwards the cooling view's completion callback to the activity, which then opens its result
 * screen.
 */
package com.teltator.fastcharge.activity;

import com.teltator.fastcharge.view.CoolingCallback;

class CoolingActivityCallback implements CoolingCallback {
    final CoolingActivity activity;

    CoolingActivityCallback(CoolingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCoolingDone() {
        activity.openResultScreen();
    }
}
