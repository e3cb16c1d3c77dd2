/*
 * Chains two animations on the cooling result screen: when the animator it listens to ends, it
 * starts the progress animation on resultActivity. The start, cancel and repeat callbacks are
 * empty.
 */
package com.teltator.fastcharge.activity;

import android.animation.Animator;

class CoolingAnimatorListener implements Animator.AnimatorListener {
    final CoolingResultActivity activity;
    final CoolingResultActivity resultActivity;

    CoolingAnimatorListener(CoolingResultActivity activity, CoolingResultActivity resultActivity) {
        this.activity = activity;
        this.resultActivity = resultActivity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        resultActivity.runProgressAnimation();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
