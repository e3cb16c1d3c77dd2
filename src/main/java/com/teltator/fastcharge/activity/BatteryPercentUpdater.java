/*
 * Animator listener that writes the animator's current value into the activity's headerTitle as a
 * percentage on every frame, so 73 shows as "73%".
 */
package com.teltator.fastcharge.activity;

import android.animation.ValueAnimator;

class BatteryPercentUpdater implements ValueAnimator.AnimatorUpdateListener {

    final BatterySaverActivity outer;
    final BatterySaverActivity activity;
    BatteryPercentUpdater(BatterySaverActivity outer, BatterySaverActivity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs an animator that produces Integer values; a float animator would throw
        // ClassCastException here.
        int percent = (int) valueAnimator.getAnimatedValue();
        activity.headerTitle.setText(percent + "%");
    }
}
