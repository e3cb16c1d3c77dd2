package com.teltator.fastcharge.activity;

/**
 * Closes the mode switch screen when run, so callers can post it for later.
 */
class ModeSwitchFinishTask implements java.lang.Runnable {

    final ModeSwitchActivity activity;
    ModeSwitchFinishTask(ModeSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
