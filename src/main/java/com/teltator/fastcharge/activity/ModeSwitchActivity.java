/*
 * Shows a reminder for a power-mode switch: it reads a type, a condition string and two mode ids
 * from the launching intent, loads both modes from the database and displays the condition, the
 * localized mode name and a delay label. Skip finishes, reboot relaunches SplashActivity in a new
 * task, and the boost icon toggles the boost_charging preference that GiftActivity also sets.
 * readIntentExtras must run before initViews, because initViews reads delaySeconds, type,
 * condition and mode.
 */
package com.teltator.fastcharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.teltator.fastcharge.R;
import com.teltator.fastcharge.db.ItemPowerMode;
import com.teltator.fastcharge.db.OrmDBHelper;
import com.teltator.fastcharge.model.LocationInfo;
import com.teltator.fastcharge.util.AppHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ModeSwitchActivity extends Activity implements View.OnClickListener {
	private int type;
	private String condition;
	private long modeId;
	private long currentModeId;
	private ItemPowerMode mode;
	private ItemPowerMode currentMode;

	private View modeOptionView1;
	private View modeOptionView2;
	private View modeOptionView3;
	private View modeOptionView4;
	private View modeOptionView5;
	private View modeOptionView6;
	private View modeOptionView7;
	private View modeOptionView8;

	public boolean finishRequested;
	public int delaySeconds;
	private RelativeLayout boostLayout;
	private View boostDivider;
	private ImageView boostIcon;

	private boolean boostCharging = false;
	private LocationInfo countryHelper;
	private static final String TAG = ModeSwitchActivity.class.getSimpleName();

	/**
	 * Maps four fixed English names to localized resource strings; any other name is returned
	 * unchanged, and a null name throws NullPointerException at the first equals.
	 */
	private String localizeModeName(String modeName) {
		String outputName = modeName;
		if (modeName.equals("Prolong")) {
			outputName = getString(R.string.text_mode_prolong);
		} else if (modeName.equals("General")) {
			outputName = getString(R.string.text_mode_general);
		} else if (modeName.equals("Sleep")) {
			outputName = getString(R.string.text_mode_sleep);
		} else if (modeName.equals("Default Mode")) {
			outputName = getString(R.string.text_mode_default);
		}

		return outputName;
	}

	/**
	 * delaySeconds is fixed at 10 and only drives the label. A missing type defaults to 1, which
	 * initViews shows as dialing, and missing ids default to 0 before the lookups.
	 */
	private void readIntentExtras() {
		delaySeconds = 10;

		type = getIntent().getIntExtra("type", 1);
		condition = getIntent().getStringExtra("condition");
		modeId = getIntent().getLongExtra("mode_id", 0);
		currentModeId = getIntent().getLongExtra("current_mode_id", 0);

		mode = OrmDBHelper.getHelper().getSaverModeBeanDao()
				.getSaverModeBeanById(modeId);
		currentMode = OrmDBHelper.getHelper().getSaverModeBeanDao()
				.getSaverModeBeanById(currentModeId);
	}

	/**
	 * Type 0 labels the condition as an incoming call and every other value as dialing. All eight
	 * option views are hidden.
	 */
	private void initViews() {
		TextView conditionText = (TextView) findViewById(R.id.text_switch_condition);
		if (type == 0) {
			conditionText.setText(getString(R.string.text_incoming_call) + ": "
					+ condition);
		} else {
			conditionText.setText(getString(R.string.text_dialing) + ": "
					+ condition);
		}

		TextView modeNameText = (TextView) findViewById(R.id.text_switch_mode_name);
		modeNameText.setText(getString(R.string.title_mode) + ": "
				+ localizeModeName(mode.modeName));

		modeOptionView1 = findViewById(R.id.mode_switch_option_1);
		modeOptionView1.setVisibility(View.GONE);

		modeOptionView2 = findViewById(R.id.mode_switch_option_2);
		modeOptionView2.setVisibility(View.GONE);

		modeOptionView3 = findViewById(R.id.mode_switch_option_3);
		modeOptionView3.setVisibility(View.GONE);

		modeOptionView4 = findViewById(R.id.mode_switch_option_4);
		modeOptionView4.setVisibility(View.GONE);

		modeOptionView5 = findViewById(R.id.mode_switch_option_5);
		modeOptionView5.setVisibility(View.GONE);

		modeOptionView6 = findViewById(R.id.mode_switch_option_6);
		modeOptionView6.setVisibility(View.GONE);

		modeOptionView7 = findViewById(R.id.mode_switch_option_7);
		modeOptionView7.setVisibility(View.GONE);

		modeOptionView8 = findViewById(R.id.mode_switch_option_8);
		modeOptionView8.setVisibility(View.GONE);

		// delay text
		TextView delayText = (TextView) findViewById(R.id.text_delay);
		// With delaySeconds at 10 this label reads "10s".
		delayText.setText(delaySeconds + "s");

		View skipButton = findViewById(R.id.btn_skip);
		skipButton.setOnClickListener(this);

		View rebootButton = findViewById(R.id.btn_reboot);
		rebootButton.setOnClickListener(this);

		// boost charging
		boostLayout = (RelativeLayout) findViewById(R.id.boost_charging_layout);
		boostDivider = findViewById(R.id.divider_boost);
		boostIcon = (ImageView) findViewById(R.id.img_charging_boost);
		boostIcon.setOnClickListener(this);

		// When boost charging is already on, the icon shows its on image and the boost layout and
		// divider are hidden; when off, the off image is shown and both are visible.
		boostCharging = (boolean) AppHelper.getPreference(this, "config",
				"boost_charging", Boolean.class, false);

		if (boostCharging) {
			boostIcon.setImageResource(R.drawable.ic_moreapps_on);
			boostLayout.setVisibility(View.GONE);
			boostDivider.setVisibility(View.GONE);
		} else {
			boostIcon.setImageResource(R.drawable.ic_moreapps_off);
			boostLayout.setVisibility(View.VISIBLE);
			boostDivider.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * NEW_TASK together with CLEAR_TASK removes the current task, this activity included, before
	 * the splash screen starts; the launch carries from=mode_switch. PostRestartTask receives this
	 * activity and runs after 500 ms.
	 */
	private void restartApp() {
		Intent mStartActivity = new Intent(ModeSwitchActivity.this,
				SplashActivity.class);
		mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);

		mStartActivity.putExtra("from", "mode_switch");

		startActivity(mStartActivity);
		new Handler().postDelayed(new PostRestartTask(this), 500);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_skip:
			// Both exit buttons set finishRequested before leaving.
			finishRequested = true;
			finish();
			break;

		case R.id.btn_reboot:
			finishRequested = true;
			restartApp();
			break;

		case R.id.img_charging_boost:
			// The toggle flips the in-memory flag, swaps the icon and persists the new value, but
			// leaves the layout and divider visibility as initViews set it. The logged event
			// carries the new on or off value with the country.
			boostCharging = !boostCharging;
			if (boostCharging) {
				boostIcon.setImageResource(R.drawable.ic_moreapps_on);
			} else {
				boostIcon.setImageResource(R.drawable.ic_moreapps_off);
			}

			AppHelper.setPreference(this, "config", "boost_charging",
					Boolean.valueOf(boostCharging));
			HashMap<String, String> boostCharParams = new HashMap<String, String>();
			boostCharParams.put("country", countryHelper.getCountry());
			boostCharParams.put("boost_charging", String.valueOf(boostCharging));
			MobclickAgent.onEvent(this, "entry_switch_mode_reminder_activity_onoff_count",
					boostCharParams);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mode_switch);

		readIntentExtras();
		initViews();

		// Created after initViews; onClick reads it, and clicks cannot be handled before onCreate
		// returns.
		countryHelper = new LocationInfo(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("country", countryHelper.getCountry());
		MobclickAgent.onEvent(this, "entry_switch_mode_reminder_activity_count", params);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The onPageStart here pairs with the onPageEnd in onPause under the same TAG.
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
		
		// send screen view event
		Tracker tracker = FastChargeApplication.instance.getTracker();
		tracker.setScreenName(TAG);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
