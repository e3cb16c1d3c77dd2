/*
 * Tracks one pulse of an AnimatedRing. Start marks the ring as animating. End clears that flag,
 * resets the scale to 1 and, unless the ring is paused, removes the first queued frame, calling
 * the owner's completion listener once the queue empties.
 */
package com.teltator.fastcharge.view;

import android.view.animation.Animation;

class ItemAnimationListener implements Animation.AnimationListener {

    final AnimatedRing owner;

    ItemAnimationListener(AnimatedRing owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        owner.animating = false;
        owner.scale = 1f;

        if (owner.frames != null && !owner.paused && owner.frames.size() > 0) {
            owner.frames.remove(0);

            // The listener fires only when this removal empties the list, not when the list was
            // already empty.
            if (owner.frames.size() == 0) {
                owner.listener.onComplete();
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
