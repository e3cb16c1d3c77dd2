/*
 * Hosts a two-page ViewPager for the charging screen, with window flags that show it over the lock
 * screen, turn the screen on and keep it on. onCreate builds the pages, registers a receiver for a
 * finish action and binds PowerFastChargeService, and onDestroy unregisters and unbinds the same
 * objects and clears the application's current activity. The ChargingFragment on page 1 gets this
 * activity as its PageCallback and is told in onResume that it is hidden or shown.
 */
package com.teltator.fastcharge.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.adapter.ModePagerAdapter;
import com.teltator.fastcharge.callback.AppDataStore;
import com.teltator.fastcharge.callback.PageCallback;
import com.teltator.fastcharge.controller.ChargingFragment;
import com.teltator.fastcharge.controller.LayoutFragment;
import com.teltator.fastcharge.model.LocationInfo;
import com.teltator.fastcharge.receiver.ActivityCloseReceiver;
import com.teltator.fastcharge.service.PowerFastChargeService;
import com.teltator.fastcharge.util.DeviceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FastChargingActivity extends FragmentActivity implements PageCallback {
	private ViewPager viewPager;

	private List fragments;

	public ChargingFragment boostFragment;

	private ModePagerAdapter pagerAdapter;

	public static String sourceTag = null;

	public ActivityCloseReceiver finishReceiver = new ActivityCloseReceiver(this);

	public boolean serviceBound = false;

	public AppDataStore serviceBinder = null;

	public ServiceConnection serviceConnection = new FastChargingServiceConnection(this ,this);

	/**
	 * Page 0 is the LayoutFragment and page 1 the ChargingFragment, so the pager opens on the
	 * charging page. The offscreen limit of 2 covers both pages, so neither fragment's view is
	 * dropped when the user swipes away.
	 */
	protected void setupViewPager() {
		fragments = new ArrayList();
		fragments.add(new LayoutFragment());
		boostFragment = new ChargingFragment();
		boostFragment.setCallback(this);
		fragments.add(boostFragment);

		DeviceUtils.getSdkVersion();

		pagerAdapter = new ModePagerAdapter(getSupportFragmentManager(), fragments, this);
		viewPager.setAdapter(pagerAdapter);

		viewPager.setCurrentItem(1, true);
		viewPager.setOffscreenPageLimit(2);

		viewPager.setOnPageChangeListener(new FastChargingPageListener(FastChargingActivity.this, this));
	}

	/**
	 * Overridden empty, so the back key does not finish this activity.
	 */
	@Override
	public void onBackPressed() {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.layout_fast_charging);

		viewPager = (ViewPager) this.findViewById(R.id.fast_charging_view_pager);

		setupViewPager();

		// The receiver registered here is the same instance onDestroy unregisters; these two calls
		// must stay paired, or unregisterReceiver throws IllegalArgumentException.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.bat.battery.action_finish_quick_charging");
		registerReceiver(finishReceiver, filter);

		Intent startIntent = new Intent(this, PowerFastChargeService.class);
		// BIND_AUTO_CREATE creates the service if it is not already running; the connection object
		// is the one passed to unbindService in onDestroy.
		bindService(startIntent, serviceConnection, BIND_AUTO_CREATE);

		LocationInfo helper = new LocationInfo(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("country", helper.getCountry());
		MobclickAgent.onEvent(this, "entry_boostcharge_activity_count", params);
	}

	@Override
	protected void onDestroy() {
		FastChargeApplication app = (FastChargeApplication) getApplication();
		// Clears the application's reference so it does not keep pointing at this destroyed
		// activity.
		app.setCurrentActivity(null);

		unregisterReceiver(finishReceiver);

		unbindService(serviceConnection);

		if (boostFragment != null) {
			boostFragment.unregisterReceiverSafely();
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		FastChargeApplication app = (FastChargeApplication) getApplication();

		// Both blocks swallow any exception, so resuming never fails here. When page 1 is current
		// the fragment gets onHidden followed by onShown; on any other page it gets only onShown.
		try {
			if (viewPager.getCurrentItem() == 1) {
				boostFragment.onHidden();
			}

			viewPager.getCurrentItem();
		} catch (Exception e) {}

		try {
			boostFragment.onShown();
		} catch (Exception e) {}
	}
}
