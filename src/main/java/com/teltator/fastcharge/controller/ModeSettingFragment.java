/*
 * Lists the stored power modes and applies the one the user picks. onCreateView reads the modes
 * from the database and builds the list. A click opens a dialog through ModeItemClickListener, and
 * the chosen mode returns through ModeChangeCallback to applyMode. applyMode marks the mode with
 * the matching id as used and every other one unused, saves the list, and pushes the mode's
 * settings to the device.
 */
package com.teltator.fastcharge.controller;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.adapter.ModeListAdapter;
import com.teltator.fastcharge.db.ItemPowerMode;
import com.teltator.fastcharge.db.OrmDBHelper;
import com.teltator.fastcharge.util.BatteryUtils;
import com.teltator.fastcharge.view.OnModeSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ModeSettingFragment extends Fragment {

	private ListView listView;
	private List<ItemPowerMode> modes;
	Activity activity;

	ModeListAdapter adapter;

	OnModeSelectListener modeChangeListener;

	
	private AdapterView.OnItemClickListener itemClickListener = new ModeItemClickListener(this);
	
	public ModeSettingFragment() {

	}
	
	/**
	 * applyMode and the adapter use activity; initViews sets it again, as a fragment restored
	 * after a rotation is made through the empty constructor.
	 */
	public ModeSettingFragment(Activity activity) {
		this.activity = activity;
	}
	
	private void refreshList() {
		// With no modes, the list gets no adapter and no click listener. The adapter is created
		// once and then reused, with setModes refreshing its data.
		if (modes != null && modes.size() > 0) {
			if (adapter == null) {
				adapter = new ModeListAdapter(activity, modes);
			}
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(itemClickListener);
			adapter.setModes(modes);
		}
	}

	private void initViews(View view) {
		listView = (ListView) view.findViewById(R.id.mode_list);
		activity = getActivity();
		modes = OrmDBHelper.getHelper().getSaverModeBeanDao().getSaverModeBeanList();
		// modeChangeListener is only created here, so dialogs opened from the list rely on
		// onCreateView having run first.
		modeChangeListener = new ModeChangeCallback(this, this);
	}

	final void applyMode(ItemPowerMode mode, int position) {
			// A null list or an out-of-range position makes the call do nothing. Past that check
			// the position is not used again, and the mode is matched by id.
			if (modes != null && modes.size() > position && position >= 0) {
				for (int i = 0; i < modes.size(); i++) {
					if (modes.get(i).id == mode.id) {
						modes.get(i).isUsed = true;
					} else {
						modes.get(i).isUsed = false;
					}
				}
				adapter.setModes(modes);
				// save to db
				OrmDBHelper.getHelper().getSaverModeBeanDao().update(modes);
                
				// update brightness
				if (mode.lightness == 0) {
					BatteryUtils.setBrightnessAuto(activity);
				} else {
					BatteryUtils.setBrightnessManual(activity);
					BatteryUtils.getUsageMinutesPerPercent(activity);
					BatteryUtils.setBrightness(activity, (int)mode.lightness * 255/100);
				}

				// update screenTimeOut
				BatteryUtils.setScreenTimeout(activity, mode.timeOut * 1000);

				// update vibrate
				BatteryUtils.setVibrate(activity, mode.isVibrate, !BatteryUtils.isRingerOn(activity));
				
				// update wifi
			    BatteryUtils.setWifiEnabled(activity, mode.isWiFi);
				
				// update mobile data
			    if (android.os.Build.VERSION.SDK_INT <= 19)
			    	BatteryUtils.setMobileDataEnabled(activity, mode.isMobileData);

				// update bluetooth
			    BatteryUtils.setBluetoothEnabled(mode.isBluetooth);

				// update auto sync
			    BatteryUtils.setAutoSync(mode.isAutoSync);
				
				// Runs after every setting above has been written.
				BatteryUtils.refreshSettings(activity);
			}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mode_setting, container, false);
		initViews(view);
		refreshList();
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ModeSettingFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ModeSettingFragment");
	}
	
}
