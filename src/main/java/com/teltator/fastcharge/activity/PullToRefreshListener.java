package com.teltator.fastcharge.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.d;
import com.handmark.pulltorefresh.library.k;

/**
 * Only callback b does work: it starts loading an interstitial. Callback a is empty.
 */
class PullToRefreshListener implements k<ScrollView> {
	final MainActivity activity;
	
	PullToRefreshListener(MainActivity paramMainActivity){
		this.activity = paramMainActivity;
	}

	public void a(d<ScrollView> paramd){
		
	}

	public void b(d<ScrollView> paramd){
		this.activity.loadInterstitialAd();
	}
}
