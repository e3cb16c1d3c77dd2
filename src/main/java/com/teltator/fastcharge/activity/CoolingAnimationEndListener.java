package com.teltator.fastcharge.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * Starts a short 0 -> 1 -> 0 pulse animation once the observed animation ends.
 */
class CoolingAnimationEndListener implements Animator.AnimatorListener {
    final CoolingResultActivity activity;
    final CoolingResultActivity savedActivity;

    /**
     * Each end of the observed animation builds a fresh pulse animator, so repeated ends start
     * separate pulses.
     */
    CoolingAnimationEndListener(CoolingResultActivity activityInstance, CoolingResultActivity savedActivityInstance) {
        this.activity = activityInstance;
        this.savedActivity = savedActivityInstance;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The pulse rises from 0 to 1 and falls back to 0 over 200 ms, so it ends where it
        // started.
        ValueAnimator glowAnimator = ValueAnimator.ofFloat(0f, 1f, 0f);
        glowAnimator.setDuration(200);
        glowAnimator.addUpdateListener(new CoolingPulseUpdateListener(this, this));
        glowAnimator.addListener(new CoolingPulseEndListener(this, this));
        glowAnimator.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Animation cancelled - no additional handling required
    }
    @Override
    public void onAnimationRepeat(Animator animation) {
        // Animation repeat - no additional handling required
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Animation start - no additional handling required
    }
}
