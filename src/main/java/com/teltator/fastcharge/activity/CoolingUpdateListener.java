/*
 * Listens to frame updates of a value animator on the cooling result screen; on each frame it
 * reads the animated value, which must be an Integer for the cast to succeed.
 */
package com.teltator.fastcharge.activity;

import android.animation.ValueAnimator;

class CoolingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CoolingResultActivity activity;
    final CoolingResultActivity resultActivity;

    CoolingUpdateListener(CoolingResultActivity activity, CoolingResultActivity resultActivity) {
        this.activity = activity;
        this.resultActivity = resultActivity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((Integer) valueAnimator.getAnimatedValue())
                .intValue();
    }
}
