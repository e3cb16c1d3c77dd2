/*
 * Works as a touch listener: ACTION_DOWN records the finger's screen x, each move scrolls the
 * content right by the distance travelled, and release or cancel starts a 200 ms animation either
 * fully off screen or back to rest. The same object listens to that animation's frames and applies
 * each one with scrollTo.
 */
package com.teltator.fastcharge.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The content follows a finger sliding to the right. Let go past half the width, it slides out
 * and the listener is told; otherwise it slides back.
 */
public class SildingFinishLayout extends RelativeLayout implements View.OnTouchListener,
        ValueAnimator.AnimatorUpdateListener {

    private ActivityFinishCallback listener;
    private float downX;

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSildingFinishListener(ActivityFinishCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Scrolling by a negative x moves the content to the right.
        int distance = (int) Math.max(0, event.getRawX() - downX);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollTo(-distance, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel always slides back. Example: with width 1080, a release 600px to the
                // right slides out, while a release at 500 returns.
                slideTo(distance > getWidth() / 2 && event.getAction() == MotionEvent.ACTION_UP);
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the later events of the gesture
        // coming here.
        return true;
    }

    private void slideTo(final boolean out) {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), out ? -getWidth() : 0);
        animator.setDuration(200);
        animator.addUpdateListener(this);
        if (out) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            });
        }
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        scrollTo((Integer) animation.getAnimatedValue(), 0);
    }
}
