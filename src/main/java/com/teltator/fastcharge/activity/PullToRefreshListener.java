package com.teltator.fastcharge.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Only a pull up does work: it starts loading an interstitial. A pull down does nothing.
 */
class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
	final MainActivity activity;
	
	PullToRefreshListener(MainActivity activity){
		this.activity = activity;
	}

	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView){
		
	}

	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView){
		this.activity.loadInterstitialAd();
	}
}
