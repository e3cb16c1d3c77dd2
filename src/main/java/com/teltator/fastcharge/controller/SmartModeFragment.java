/*
 * Lets the user turn smart mode on or off and pick the battery percent it allows. onStart reads
 * the saved state and percent from the config preferences, draws them, and attaches
 * PercentSeekListener, which saves later changes. A tap on the container flips the state, saves it
 * and broadcasts an on or off action. The views are bound in onCreateView, which has to run before
 * onStart.
 */
package com.teltator.fastcharge.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.activity.FastChargeApplication;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.view.SeekBarIndicated;
import com.teltator.fastcharge.view.ShadowLayout;
import com.umeng.analytics.MobclickAgent;

public class SmartModeFragment extends Fragment implements OnClickListener {
	private static final String TAG = SmartModeFragment.class.getSimpleName();
	private Activity activity;
	
	private RelativeLayout container;
	private ImageView icon;
	
	private SeekBarIndicated seekBar;
	TextView percentText;
	TextView rangeText;
	private TextView thresholdText;
	private ShadowLayout shadowLayout;
	private boolean enabled = false;
	
	/**
	 * Allowed battery percent, from 10 to 50; onStart loads it and PercentSeekListener rewrites it
	 * as the bar moves.
	 */
	int percent;
	public SmartModeFragment() {
		
	}
	
	public SmartModeFragment(Activity activity) {
		this.activity = activity;
	}

	private void initViews(View view) {
		container = (RelativeLayout) view.findViewById(R.id.smartmode_container);
		icon = (ImageView) view.findViewById(R.id.iv_icon);
		seekBar = (SeekBarIndicated) view.findViewById(R.id.seekbar);
		percentText = (TextView) view.findViewById(R.id.tv_percent);
		rangeText = (TextView) view.findViewById(R.id.level_range);
		thresholdText = (TextView) view.findViewById(R.id.level_threshold);
		shadowLayout = (ShadowLayout) view.findViewById(R.id.smartmode_shadowlayout);
		container.setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_smart_mode, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.smartmode_container:
			// Each tap flips the state, and the icon, shadow, saved preference and broadcast all
			// follow the new value, so the broadcast matches what is saved.
			enabled = !enabled;
			String action_smartmode = enabled ? "broadcast_smart_mode_on" : "broadcast_smart_mode_off";
			if (enabled) 
			{
				icon.setImageResource(R.drawable.smartmode_on);
				shadowLayout.setVisibility(View.VISIBLE);
			} else 
			{
				icon.setImageResource(R.drawable.smartmode_off);
				shadowLayout.setVisibility(View.INVISIBLE);
			}
			// save state to shared preference
			AppHelper.setPreference(FastChargeApplication.appContext, "config", "smart_mode_off_on", enabled);
			FastChargeApplication.appContext.sendBroadcast(new Intent(action_smartmode));
			break;
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// With nothing saved, smart mode starts out on.
		enabled = (Boolean) AppHelper.getPreference(FastChargeApplication.appContext, "config", "smart_mode_off_on", Boolean.class, true);
		if (enabled) 
		{
			icon.setImageResource(R.drawable.smartmode_on);
			shadowLayout.setVisibility(View.VISIBLE);
		} 
		else 
		{
			icon.setImageResource(R.drawable.smartmode_off);
			shadowLayout.setVisibility(View.INVISIBLE);
		}
		
		// The default percent of 40 places the bar at 30. The bar runs from 0 to 40, which gives
		// 10 to 50 percent.
		percent = (Integer) AppHelper.getPreference(FastChargeApplication.appContext, "config", "smart_mode_percent", Integer.class, 40);
		
		seekBar.setMax(40);
		seekBar.setValue(percent - 10);
		percentText.setText(percent + "%");
		rangeText.setText(getResources().getString(R.string.smartmode_activate_allowed) + ": " + percent + "%");
		// The activation threshold is shown as a fixed 80%, the same level at which ChargeReceiver
		// moves to its second stage tab.
		thresholdText.setText(getResources().getString(R.string.smartmode_activate_bat) + ": " + "80" + "%");
		// A new listener is attached on every onStart; from then on, each bar move rewrites
		// percent and the preference.
		seekBar.setOnSeekBarChangeListener(new PercentSeekListener(this));
	}
}
