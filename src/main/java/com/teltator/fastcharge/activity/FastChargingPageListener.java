/*
 * Watches page changes on FastChargingActivity's ViewPager and ignores scroll callbacks. Selecting
 * page 0 unregisters the boost fragment's receiver, finishes the activity and sets serviceBound to
 * true if it was false.
 */
package com.teltator.fastcharge.activity;

import android.support.v4.view.ViewPager;

class FastChargingPageListener implements ViewPager.OnPageChangeListener {

    final  FastChargingActivity activity;

    FastChargingPageListener(FastChargingActivity ctx,
                             FastChargingActivity target) {
        activity = ctx;
        outerActivity = target;
    }
    final FastChargingActivity outerActivity;


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            // The fragment's receiver is unregistered before finish() so it is released as the
            // activity starts closing.
            this.outerActivity.boostFragment.unregisterReceiverSafely();
            this.outerActivity.finish();
            if (!this.outerActivity.serviceBound) {
                this.outerActivity.serviceBound = true;
                return;
            }
        }

    }
}
