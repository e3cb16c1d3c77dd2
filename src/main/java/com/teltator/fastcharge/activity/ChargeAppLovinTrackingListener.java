/*
 * Postback listener for ChargeActivity's ad tracking; both outcomes are accepted and ignored, so a
 * failed postback leaves the screen unchanged.
 */
package com.teltator.fastcharge.activity;

import com.applovin.sdk.AppLovinPostbackListener;

class ChargeAppLovinTrackingListener implements AppLovinPostbackListener {

    final ChargeActivity activity;

    ChargeAppLovinTrackingListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPostbackSuccess(String url) {
    }

    @Override
    public void onPostbackFailure(String url, int errorCode) {
    }
}
