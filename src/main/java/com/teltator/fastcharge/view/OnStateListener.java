/*
 * Three callbacks, for animating, stopped and changed states, each passed an int time.
 */
package com.teltator.fastcharge.view;

public interface OnStateListener {

    public void onAnimating(int time);

    public void onStop(int time);

    public void onChange(int time);
}
