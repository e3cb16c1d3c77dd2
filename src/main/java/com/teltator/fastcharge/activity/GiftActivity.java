/*
 * Shows a gift offer with a close button and a confirm button. Confirm stores true under
 * boost_charging in the config preferences, the same flag ModeSwitchActivity reads and toggles,
 * logs an event tagged with the country and finishes; close only finishes.
 */
package com.teltator.fastcharge.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.teltator.fastcharge.R;
import com.teltator.fastcharge.model.LocationInfo;
import com.teltator.fastcharge.util.AppHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class GiftActivity extends Activity implements View.OnClickListener {
	private TextView closeView;
	private LinearLayout confirmView;
	private LocationInfo countryHelper;
	private static final String TAG = GiftActivity.class.getSimpleName();

	private void bindViews() {
		closeView = (TextView) findViewById(R.id.btn_close_gift);
		confirmView = (LinearLayout) findViewById(R.id.btn_gift_confirm);
		closeView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close_gift:
			finish();
			break;

		case R.id.btn_gift_confirm:
			// enable boost gift!
			AppHelper.setPreference(GiftActivity.this, "config",
					"boost_charging", Boolean.valueOf(true));
			// The preference is written before the event is built, so the flag is stored
			// regardless of what the event call does.
			HashMap<String, String> giftOkParms = new HashMap<String, String>();
			giftOkParms.put("country", countryHelper.getCountry());
			MobclickAgent.onEvent(this, "entry_gift_activity_ok_btn_count",
					giftOkParms);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift);

		// Created before bindViews, and read both by the entry event below and by the confirm
		// handler.
		countryHelper = new LocationInfo(this);

		bindViews();

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("country", countryHelper.getCountry());
		MobclickAgent.onEvent(this, "entry_gift_activity_count", params);

		// Reads the tracker through the static application instance, which FastChargeApplication
		// sets in its onCreate.
		Tracker tracker = FastChargeApplication.instance.getTracker();
		tracker.setScreenName(TAG);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
