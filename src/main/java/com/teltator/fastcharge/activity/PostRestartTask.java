/*
 * Runnable bound at construction to one ModeSwitchActivity instance, which it finishes when the
 * task runs.
 */
package com.teltator.fastcharge.activity;

/**
 * Closes the mode switch screen when run, so callers can post it for later.
 */
class PostRestartTask implements java.lang.Runnable {

    final ModeSwitchActivity activity;
    PostRestartTask(ModeSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
