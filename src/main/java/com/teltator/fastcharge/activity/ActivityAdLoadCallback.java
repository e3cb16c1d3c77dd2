package com.teltator.fastcharge.activity;

/**
 * Both callbacks ignore their arguments, so reporting to this listener has no effect.
 */
class ActivityAdLoadCallback implements com.applovin.c.l {

    final FastChargeActivity activity;

    ActivityAdLoadCallback(FastChargeActivity ctx) {
        activity = ctx;
    }

    @Override
    public void a(String s) {
    }

    @Override
    public void a(String s, int code) {
    }
}
