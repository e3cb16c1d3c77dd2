/*
 * Hosts two fragment pages, mode settings and smart mode, in a ViewPager under a two-tab header
 * with a sliding indicator. onCreate reads the "from" extra and seeds the power-mode table with
 * two rows when it is empty, then builds the views, so the rows exist before either fragment is
 * created. Tab taps move the pager and notify tabIndicator, and scrollToTab shifts the indicator
 * by one tab width per page. Analytics events and the back behaviour both depend on the launch
 * source, and onResume reports a screen view to the application's tracker.
 */
package com.teltator.fastcharge.activity;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.teltator.fastcharge.R;
import com.teltator.fastcharge.controller.ModeSettingFragment;
import com.teltator.fastcharge.controller.SmartModeFragment;
import com.teltator.fastcharge.db.ItemPowerMode;
import com.teltator.fastcharge.db.OrmDBHelper;
import com.teltator.fastcharge.model.LocationInfo;
import com.teltator.fastcharge.util.BatteryUtils;
import com.teltator.fastcharge.view.OnValueChangeListener;
import com.teltator.fastcharge.view.SlidingView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * @描述 省电模式模块界面
 */
public class PowerModeActivity extends FragmentActivity implements View.OnClickListener {

	private RelativeLayout backLayout;
	private TextView tabFirst;
	private TextView tabSecond;
	private ViewPager viewPager;
	private SlidingView slidingView;
	/**
	 * Width of one tab in pixels, set to half the screen width because there are two tabs, for
	 * example 540 on a 1080-pixel-wide screen.
	 */
	private int tabOffset;
	
	/**
	 * Ordered so that the index matches the pager position: tab 0 is the first page and tab 1 the
	 * second.
	 */
	TextView[] tabViews;
	int pageIndex;
	
	OnValueChangeListener tabIndicator;
	
	/**
	 * Null when the intent carries no "from" extra; every comparison puts the literal first, so
	 * null simply matches no source.
	 */
	private String fromSource;//from which entrance?
	private LocationInfo countryHelper;
	ModeSettingFragment modeSettingFragment;
	SmartModeFragment smartModeFragment;

	private static final String screenName 
		= PowerModeActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_mode);
        
        fromSource = getIntent().getStringExtra("from");
        countryHelper = new LocationInfo(this);
        
        //注意：先创建默认模式数据，然后再显示view
        initDefaultModes();	
        
        initViews();
        
        //statics
        HashMap<String, String> propertiesMap = new HashMap<String, String>();
        propertiesMap.put("country", countryHelper.getCountry());
        // Only the "toolbar" and "mode_switch" sources log an event; any other or missing source
        // logs nothing.
        if ("toolbar".equals(fromSource)) {
        	MobclickAgent.onEvent(
        			this, "notification_entry_mode_activity_count", propertiesMap);
        } else if ("mode_switch".equals(fromSource)) {
        	MobclickAgent.onEvent(
        			this, "modeswitch_entry_saver_activity_count", propertiesMap);
        }
	}
	
	private void initViews() {
		//标题
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		//顶部两个标题
		tabFirst = (TextView) findViewById(R.id.power_mode_tab_first);
		tabSecond = (TextView) findViewById(R.id.power_mode_tab_second);
		//Fragment容器
		viewPager = (ViewPager) findViewById(R.id.power_mode_fragment_container);
		//指示器，及移动动画
		slidingView = (SlidingView) findViewById(R.id.power_mode_sliding_view);
		//初始化
		tabFirst.setTextColor(getResources().getColor(R.color.tab_selected));
		//事件监听
		backLayout.setOnClickListener(this);
		tabFirst.setOnClickListener(this);
		tabSecond.setOnClickListener(this);
		//tab缺省宽度
		this.tabOffset = getScreenWidth() / 2;
		// Both tabs and fragments exist before the adapter and page listener are made, and those
		// helpers receive this activity.
		tabViews = new TextView[] { tabFirst, tabSecond };
		//fragments
		modeSettingFragment  = new ModeSettingFragment(this);
		smartModeFragment = new SmartModeFragment(this);
		PowerModePagerAdapter mPowerModePagerAdapter = 
				new PowerModePagerAdapter(this, this, getSupportFragmentManager());
		viewPager.setAdapter(mPowerModePagerAdapter);
		//page change listener
		PowerModePageChangeListener mPageChangeListener = 
				new PowerModePageChangeListener(this, this);
		viewPager.setOnPageChangeListener(mPageChangeListener);
		// Page 0 matches the first tab, which was coloured as selected above.
		viewPager.setCurrentItem(0);
		
		//mode select listener
		tabIndicator = new PowerModeSelectListener(this, this);
	}
    /**
     * Moves the indicator left by one tab width per page. For example, position 1 with tabOffset
     * 540 calls slideTo(-540, 0), and position 0 returns it to 0.
     */
    final void scrollToTab(int position) {
    	slidingView.slideTo(-position * tabOffset, 0);
    }
	
	/**
	 * 初始化默认模式，如果那没有数据可载入
	 */
	private void initDefaultModes() {
    	//检测保存过了就不用再保存了
		if (OrmDBHelper.getHelper().getSaverModeBeanDao().getSaverModeBeanCount() < 1) {
			// First row is the preset mode: type 0, not in use, brightness 20, a 15 s timeout, and
			// only WiFi left on.
			String _modename_norm = getString(R.string.power_mode_cat_normal);
			ItemPowerMode modeSaver = new ItemPowerMode();
			modeSaver.isUsed = false;
			modeSaver.lightness = 20;
			modeSaver.timeOut = 15;
			modeSaver.isVibrate = false;
			modeSaver.isWiFi = true;
			modeSaver.isBluetooth = false;
			modeSaver.isMobileData = false;
			modeSaver.isAutoSync = false;
			modeSaver.isHaptic = false;
			modeSaver.modeType = 0;
			modeSaver.modeName = _modename_norm;
			// The same object is refilled below and inserted a second time to make the second row.
			OrmDBHelper.getHelper().getSaverModeBeanDao().insert(modeSaver);
			
			//currentMode
			modeSaver.isUsed = true;
			// Converts the system brightness from the 0–255 scale to a percentage, multiplying
			// before dividing so integer division keeps the value. For example, 128 * 100 / 255 =
			// 50, while 128 / 255 would give 0.
			modeSaver.lightness = BatteryUtils.getBrightness(this) * 100 / 255;
			// Converts the system timeout from milliseconds to seconds, the unit of the 15 used
			// above. For example, 30000 becomes 30.
			modeSaver.timeOut = BatteryUtils.getScreenTimeout(this) / 1000;
			modeSaver.isVibrate = BatteryUtils.isVibrateOn(this);
			// WiFi counts as on while it is enabled or still turning on.
			modeSaver.isWiFi = 
					BatteryUtils.getWifiState(this) == WifiManager.WIFI_STATE_ENABLED
							|| BatteryUtils.getWifiState(this) == WifiManager.WIFI_STATE_ENABLING;
			modeSaver.isBluetooth = BatteryUtils.isBluetoothEnabled();
			modeSaver.isMobileData = BatteryUtils.isMobileDataEnabled(this, null);
			modeSaver.isAutoSync = BatteryUtils.isAutoSyncEnabled();
			modeSaver.isHaptic = BatteryUtils.getHapticFeedback(this) == 1;
			// Second row, type 1 and marked in use, records the device's current settings as a
			// mode.
			modeSaver.modeType = 1;
			modeSaver.modeName = getString(R.string.power_mode_how_normal);
			OrmDBHelper.getHelper().getSaverModeBeanDao().insert(modeSaver);
		}
	}

    /**
     * Reads the default display's width in pixels; it is used for the tab offset.
     */
    public int getScreenWidth() {
    	DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onBackPressed() {
    	// When opened from the toolbar or the mode switch, CLEAR_TOP brings MainActivity to the
    	// front and removes activities above it in the task, instead of just returning to whatever
    	// launched this screen.
    	if ("toolbar".equals(fromSource) || "mode_switch".equals(fromSource)) {
    		Intent intent = new Intent(this, MainActivity.class);
    		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		startActivity(intent);
    		this.finish();
    	} else {
    		this.finish();
    		super.onBackPressed();
    	}
    }
    
	@Override
	public void onClick(View v) {
		// Each tab click sets the pager page and notifies the indicator listener with the same
		// index, so both stay in step.
		switch (v.getId()) {
			case R.id.back_layout:
				onBackPressed();
			break;
			case R.id.power_mode_tab_first:
				viewPager.setCurrentItem(0);
				if (tabIndicator != null)
					tabIndicator.onValueChange(0);
			break;
			case R.id.power_mode_tab_second:
				viewPager.setCurrentItem(1);
				if (tabIndicator != null)
					tabIndicator.onValueChange(1);
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Sends the screen view on every resume, not only on creation.
		Tracker mTracker = FastChargeApplication.instance.getTracker();
		mTracker.setScreenName(screenName);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

}
