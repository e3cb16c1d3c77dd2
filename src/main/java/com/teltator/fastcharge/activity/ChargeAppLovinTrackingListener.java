package com.teltator.fastcharge.activity;

class ChargeAppLovinTrackingListener implements com.applovin.c.l {

    final ChargeActivity activity;

    ChargeAppLovinTrackingListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String s) {
    }

    @Override
    public void a(String s, int code) {
    }
}
