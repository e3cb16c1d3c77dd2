/*
 * Turns each message whose what is 1 into a redraw of the shared NotificationHelper notification.
 * All other message codes are ignored after the base class handles them.
 */
package com.teltator.fastcharge.receiver;

import android.os.Handler;
import android.os.Message;

class NotificationHandler extends Handler {
    private final NotificationHelper helper;

    NotificationHandler(NotificationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                helper.refreshNotification();
                break;
        }
    }
}
