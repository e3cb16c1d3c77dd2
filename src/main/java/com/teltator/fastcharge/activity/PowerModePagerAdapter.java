/*
 * Gives PowerModeActivity's ViewPager two pages: position 0 is modeSettingFragment and position 1
 * is smartModeFragment, both taken from the activity.
 */
package com.teltator.fastcharge.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class PowerModePagerAdapter extends FragmentPagerAdapter {
	final PowerModeActivity outerActivity;
	final PowerModeActivity activity;
	
	PowerModePagerAdapter(PowerModeActivity outerActivity, PowerModeActivity activity, FragmentManager fm){
		super(fm);
		this.outerActivity = outerActivity;
		this.activity = activity;
	}
	
	public int getCount(){
		return 2;
	}

	public Fragment getItem(int i){
		Fragment fragment = null;
		switch(i)
		{
		case 0: 
			fragment = this.activity.modeSettingFragment;
			break;
		case 1: 
			fragment = this.activity.smartModeFragment;
			break;
		}
		return fragment;
	}
}
