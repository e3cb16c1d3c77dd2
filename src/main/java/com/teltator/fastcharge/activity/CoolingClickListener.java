/*
 * Starts CoolingActivity from MainActivity; the click reaches it through onSafeClick, inherited
 * from SafeClickListener, not through onClick.
 */
package com.teltator.fastcharge.activity;

import android.content.Intent;
import android.view.View;

import com.teltator.fastcharge.listener.SafeClickListener;

class CoolingClickListener extends SafeClickListener {

    final MainActivity activity;

    CoolingClickListener(MainActivity mainactivity1) {
        activity = mainactivity1;
    }

    public void onSafeClick(View view) {
        activity.startActivity(new Intent(activity, CoolingActivity.class));
    }
}
