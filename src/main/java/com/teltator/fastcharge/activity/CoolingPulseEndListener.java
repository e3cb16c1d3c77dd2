/*
 * Animator listener that holds two references to a CoolingAnimationEndListener; it overrides no
 * callback, so every animator event goes to the adapter's empty defaults.
 */
package com.teltator.fastcharge.activity;

import android.animation.AnimatorListenerAdapter;

class CoolingPulseEndListener extends AnimatorListenerAdapter {
    final CoolingAnimationEndListener parent;
    final CoolingAnimationEndListener parentCopy;

    CoolingPulseEndListener(CoolingAnimationEndListener parentListener, CoolingAnimationEndListener parentListener2) {
        this.parent = parentListener;
        this.parentCopy = parentListener2;
    }
}
