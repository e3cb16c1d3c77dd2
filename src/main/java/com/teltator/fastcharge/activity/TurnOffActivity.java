/*
 * Confirmation screen that can switch off the "boost_charging" setting. Tapping disable stores
 * false under that key in the "config" preferences, logs an event with the country, returns result
 * code 2 to the caller and closes. Tapping cancel just closes. onCreate binds both buttons to this
 * activity as their click listener and logs the entry to both analytics services.
 */
package com.teltator.fastcharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.teltator.fastcharge.R;
import com.teltator.fastcharge.model.LocationInfo;
import com.teltator.fastcharge.util.AppHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class TurnOffActivity extends Activity implements OnClickListener {

    private TextView disableButton;

    private LinearLayout cancelButton;

    private LocationInfo countryProvider;

    private static final String TAG = TurnOffActivity.class.getSimpleName();

    /**
     * Both buttons share this activity's onClick, which tells them apart by view id.
     */
    private void bindViews() {
        disableButton = (TextView) this.findViewById(R.id.turnoff_btn_disable);
        cancelButton = (LinearLayout) this.findViewById(R.id.turnoff_btn_cancel);
        disableButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.turnoff_btn_disable:
                AppHelper.setPreference(this, "config", "boost_charging", false);
                HashMap<String, String> stat = new HashMap<String, String>();
                stat.put("country", countryProvider.getCountry());
                MobclickAgent.onEvent(this, "entry_turnoff_activity_disable_count", stat);
                // Result code 2 with an empty intent lets a caller that used
                // startActivityForResult see that the setting was turned off.
                setResult(2, new Intent());
                finish();
                break;
            case R.id.turnoff_btn_cancel:
                // No result is set here, so a caller waiting for one receives RESULT_CANCELED.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn_off);
        // Created before bindViews, since the disable click reads it for its event.
        countryProvider = new LocationInfo(this);
        bindViews();
        HashMap<String, String> stat = new HashMap<String, String>();
        stat.put("country", countryProvider.getCountry());
        MobclickAgent.onEvent(this, "entry_turnoff_activity_count", stat);
        Tracker t = FastChargeApplication.instance.getTracker();
        t.setScreenName(TAG);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
