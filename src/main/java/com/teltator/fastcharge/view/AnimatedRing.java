/*
 * Plain package-private holder whose fields the animation classes read and write directly; it has
 * no behaviour of its own.
 */
package com.teltator.fastcharge.view;

import android.graphics.Bitmap;

import java.util.List;

/**
 * State of a pulsing ring: PulseAnimation grows its scale, ItemAnimationListener drops a queued
 * frame after each pulse and tells the listener when none are left.
 */
class AnimatedRing {

    boolean animating;
    float scale = 1f;
    List frames;
    boolean paused;
    OnCompleteListener listener;

    /**
     * The ring drawable is already ring-shaped, so it is used as decoded.
     */
    static Bitmap createRing(Bitmap bitmap) {
        // Returns the same instance, so recycling the result also recycles the input.
        return bitmap;
    }
}
