/*
 * Runnable whose one step is killNextProcess on the given BatterySaverActivity, the call the app
 * scan tasks make after saving a package list.
 */
package com.teltator.fastcharge.activity;

class BatterySaverUpdateTask implements java.lang.Runnable {

    final BatterySaverActivity outer;
    final BatterySaverActivity activity;
    BatterySaverUpdateTask(BatterySaverActivity outer, BatterySaverActivity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.killNextProcess();
    }
}
