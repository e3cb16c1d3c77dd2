/*
 * An AppLovinPostbackListener bound to one FastChargeActivity, for passing wherever the AppLovin
 * SDK asks for a postback listener.
 */
package com.teltator.fastcharge.activity;

import com.applovin.sdk.AppLovinPostbackListener;

/**
 * Both callbacks ignore their arguments, so reporting to this listener has no effect.
 */
class ActivityAdLoadCallback implements AppLovinPostbackListener {

    /**
     * Set once in the constructor; neither callback in this class reads it.
     */
    final FastChargeActivity activity;

    ActivityAdLoadCallback(FastChargeActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onPostbackSuccess(String url) {
    }

    @Override
    public void onPostbackFailure(String url, int errorCode) {
    }
}
