/*
 * Single callback, fired once the slide-out animation has finished.
 */
package com.teltator.fastcharge.view;

/**
 * Told by SildingFinishLayout when the user has slid the screen away.
 */
public interface ActivityFinishCallback {

    public void onFinish();
}
