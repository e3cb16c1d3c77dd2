package com.teltator.fastcharge.activity;

import android.animation.ValueAnimator;

/**
 * Per-frame listener for the count animation started in AnimationHandler. It shows the value in
 * statusText while statusText exists.
 */
class ProgressAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AnimationHandler handler;

    ProgressAnimatorUpdateListener(AnimationHandler animationhandler) {
        handler = animationhandler;
    }

    public void onAnimationUpdate(ValueAnimator valueanimator) {
        if (handler.activity.statusText != null) {
            int i = ((Integer) valueanimator.getAnimatedValue()).intValue();
            handler.activity.statusText.setText(String.valueOf(i));
        }
    }
}
