/*
 * When AnimationHandler's count animation ends, reads its final value and passes it to
 * animateBackground for both optimizedLayout and optimizedPanel; an animation from 3 to 8 passes
 * 8.
 */
package com.teltator.fastcharge.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

class ProgressAnimatorListener extends AnimatorListenerAdapter {

    final AnimationHandler handler;

    ProgressAnimatorListener(AnimationHandler animationhandler) {
        handler = animationhandler;
    }

    public void onAnimationEnd(Animator animator) {
        // The animated value is an Integer because the animator was built with
        // ValueAnimator.ofInt.
        int i = ((Integer) ((ValueAnimator) animator).getAnimatedValue()).intValue();
        handler.activity.animateBackground(handler.activity.optimizedLayout, i);
        handler.activity.animateBackground(handler.activity.optimizedPanel, i);
    }
}
