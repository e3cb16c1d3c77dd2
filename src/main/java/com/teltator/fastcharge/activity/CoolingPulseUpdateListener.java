/*
 * Per-frame listener for the cooling pulse animator, holding two references to its parent
 * end-listener; each frame it reads the animated float, which runs from 0 to 1 and back to 0.
 */
package com.teltator.fastcharge.activity;

import android.animation.ValueAnimator;

class CoolingPulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CoolingAnimationEndListener parent;
    final CoolingAnimationEndListener parentCopy;

    CoolingPulseUpdateListener(CoolingAnimationEndListener parentListener, CoolingAnimationEndListener parentListener2) {
        this.parent = parentListener;
        this.parentCopy = parentListener2;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animValue = ((Float) animation.getAnimatedValue()).floatValue();
    }
}
