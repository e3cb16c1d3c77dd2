/*
 * Keeps PowerModeActivity's tab labels and tab indicator in step with the ViewPager. When a page
 * is selected, the old tab gets the normal color and the new one the selected color. pageIndex is
 * then updated and passed to tabIndicator. Scroll events are ignored.
 */
package com.teltator.fastcharge.activity;

import android.support.v4.view.ViewPager;

import com.teltator.fastcharge.R;

class PowerModePageChangeListener implements ViewPager.OnPageChangeListener{
	final PowerModeActivity outerActivity;
	final PowerModeActivity activity;
	
	PowerModePageChangeListener(PowerModeActivity outerActivity, PowerModeActivity activity){
		this.outerActivity = outerActivity;
		this.activity = activity;
	}
	
	public void onPageScrollStateChanged(int i){
		
	}

	public void onPageScrolled(int i, float f, int j){
		
	}

	public void onPageSelected(int index){
		// pageIndex still holds the old page here, so the old tab must be recolored before the
		// index changes; index must be within tabViews.
		this.activity.tabViews[this.activity.pageIndex].setTextColor(this.activity.getResources().getColor(R.color.tab_normal));
		this.activity.tabViews[index].setTextColor(this.activity.getResources().getColor(R.color.tab_selected));
		this.activity.pageIndex = index;
		if ( this.activity.tabIndicator!=null )
			this.activity.tabIndicator.onValueChange(this.activity.pageIndex);
	}

}
