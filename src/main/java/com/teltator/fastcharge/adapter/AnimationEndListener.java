/*
 * Relays an animator's end to a Handler: once the animation finishes, message 3 is sent 500 ms
 * later.
 */
package com.teltator.fastcharge.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

class AnimationEndListener extends AnimatorListenerAdapter {
    final ModeExpandableAdapter owner;

    private final Handler handler;

    AnimationEndListener(ModeExpandableAdapter owner, Handler handler) {
        super();
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The 500 ms delay runs from the end of the animation, not from its start.
        handler.sendEmptyMessageDelayed(3, 500L);
    }

}
