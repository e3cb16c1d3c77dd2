/*
 * Runnable whose only step calls slideOutScanView on the cooling result activity.
 */
package com.teltator.fastcharge.activity;

class CoolingResultRefreshTask implements Runnable {
    final CoolingResultActivity activity;

    CoolingResultRefreshTask(CoolingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.slideOutScanView();
    }
}
