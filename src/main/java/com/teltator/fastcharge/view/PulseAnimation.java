/*
 * Grows the owner's scale linearly from 1.0 to 1.5 as interpolated time runs from 0 to 1, so
 * halfway gives 1.25; ItemAnimationListener sets it back to 1 when the pulse ends.
 */
package com.teltator.fastcharge.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class PulseAnimation extends Animation {

    final AnimatedRing owner;

    public PulseAnimation(AnimatedRing owner) {
        this.owner = owner;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        owner.scale = 1.0f + 0.5f * interpolatedTime;
    }

}
