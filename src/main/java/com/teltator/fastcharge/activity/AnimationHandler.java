/*
 * Handles MainActivity messages and ignores all of them once the activity is finishing. Message 18
 * carries a count as an Integer in obj and animates statusText over 800 ms, from the current issue
 * count to that count plus the new count. Message 2 sets bluetoothToggleState to 1.
 */
package com.teltator.fastcharge.activity;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class AnimationHandler extends Handler{

    final MainActivity activity;

    AnimationHandler(MainActivity mainactivity1) {
        activity = mainactivity1;
    }

    public void handleMessage(Message message) {
        if (!activity.isFinishing()) {
            switch (message.what) {
                default:
                    break;

                case 18: // '\022'
                    // obj must be an Integer, or the cast throws.
                    int j = ((Integer) message.obj).intValue();
                    int k = activity.countIssues();
                    // For example, with k = 3 issues already counted and j = 5 more, the text runs
                    // from 3 to 8; when both are zero, nothing is shown or animated.
                    if (activity.statusText != null && j + k > 0) {
                        activity.statusText.setVisibility(View.VISIBLE);
                        ValueAnimator valueanimator1 = ValueAnimator.ofInt(new int[]{
                                k, k + j
                        });
                        valueanimator1.setDuration(800L);
                        // The update listener writes each value into statusText, and the end
                        // listener passes the final value on to animateBackground.
                        valueanimator1.addUpdateListener(new ProgressAnimatorUpdateListener(this));
                        valueanimator1.addListener(new ProgressAnimatorListener(this));
                        valueanimator1.start();
                    }
                    break;

                case 2: // '\002'
                    activity.bluetoothToggleState = 1;
                    break;
            }
            super.handleMessage(message);
        }
    }
}
