/*
 * Runnable that calls showInterstitial on the splash activity when it runs.
 */
package com.teltator.fastcharge.activity;

class SplashDelayTask implements Runnable {

    final SplashActivity outer;
    final SplashActivity activity;

    SplashDelayTask(SplashActivity outer, SplashActivity activity2) {
        this.outer = outer;
        activity = activity2;
    }

    @Override
    public void run() {
        activity.showInterstitial();
    }

}
