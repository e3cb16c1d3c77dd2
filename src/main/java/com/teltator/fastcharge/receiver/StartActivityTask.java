/*
 * Delayed task posted by ScreenCoverReceiver that opens FastChargeActivity, logging any failure to
 * start it instead of propagating it.
 */
package com.teltator.fastcharge.receiver;

import android.content.Context;
import android.content.Intent;

import com.teltator.fastcharge.activity.FastChargeActivity;

class StartActivityTask implements Runnable {

    private final Context context;
    final ScreenCoverReceiver receiver;

    StartActivityTask(ScreenCoverReceiver screenCoverReceiver, Context mContext) {
        this.receiver = screenCoverReceiver;
        this.context = mContext;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent();
            // NEW_TASK is required when starting an activity from a non-Activity context such as
            // the one the receiver passes in.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(this.context, FastChargeActivity.class);
            this.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
