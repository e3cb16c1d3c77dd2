/*
 * Waits two seconds on the thread that runs it, then sends message 2 to MainActivity's
 * mainHandler.
 */
package com.teltator.fastcharge.activity;

import android.os.Message;

class DelayMessageRunnable implements Runnable {

    final MainActivity activity;

    DelayMessageRunnable(MainActivity mainactivity1) {
        activity = mainactivity1;
    }

    public void run() {
        Message message = new Message();
        message.what = 2;
        try {
            // Blocks the running thread for 2000 ms; an interrupt ends the wait early, and the
            // message is still sent.
            Thread.sleep(2000L);
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
        activity.mainHandler.sendMessage(message);
    }
}
