/*
 * Runnable whose one step is processNextItem on the given BatterySaverActivity, the same call
 * BatterySaverRefreshRetryTask makes.
 */
package com.teltator.fastcharge.activity;

class BatterySaverRefreshTask implements java.lang.Runnable {

    final BatterySaverActivity outer;
    final BatterySaverActivity activity;
    BatterySaverRefreshTask(BatterySaverActivity outer, BatterySaverActivity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.processNextItem();
    }
}
