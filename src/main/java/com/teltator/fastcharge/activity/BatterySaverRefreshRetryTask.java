/*
 * Runnable whose one step is processNextItem on the given BatterySaverActivity, the same call
 * BatterySaverRefreshTask makes.
 */
package com.teltator.fastcharge.activity;

class BatterySaverRefreshRetryTask implements java.lang.Runnable {

    final BatterySaverActivity outer;
    final BatterySaverActivity activity;
    BatterySaverRefreshRetryTask(BatterySaverActivity outer, BatterySaverActivity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.processNextItem();
    }
}
