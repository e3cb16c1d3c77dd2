/*
 * Moves the scanning view's line upward from lineTop plus lineHeight to lineTop, invalidating the
 * view every frame. With lineTop 100 and lineHeight 200, time 0.25 puts the line at 250.
 */
package com.teltator.fastcharge.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ScanLineAnimation extends Animation {
    final ScanningView view;

    public ScanLineAnimation(ScanningView v) {
        view = v;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        view.lineY = view.lineTop + (1 - interpolatedTime) * view.lineHeight;
        view.invalidate();
    }

}
