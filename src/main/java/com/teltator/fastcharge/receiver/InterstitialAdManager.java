/*
 * Tries up to four interstitial placements, two Facebook and two AdMob, one after another in a
 * priority order read through the ad-strategy DAO, and shows whichever has finished loading. The
 * constructor builds the order and starts at index 0. Each listener's failure callback increments
 * failIndex and calls loadAdAt again, so loading falls through the list until one network loads or
 * the list runs out. Listeners write the four loaded flags and read context, countryProvider and
 * callback directly, which is why those fields are package-private. Callers check hasLoadedAd,
 * then call showInterstitial, and call destroyAds when done.
 */
package com.teltator.fastcharge.receiver;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.teltator.fastcharge.callback.AdCallback;
import com.teltator.fastcharge.db.ItemInteraction;
import com.teltator.fastcharge.db.OrmDBHelper;
import com.teltator.fastcharge.model.LocationInfo;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.DebugLog;
import com.teltator.fastcharge.util.StringUtils;

import java.util.ArrayList;

public class InterstitialAdManager {

	private com.facebook.ads.InterstitialAd facebookInterstitial;
	private com.facebook.ads.InterstitialAd facebook2Interstitial;
	private com.google.android.gms.ads.InterstitialAd admobInterstitial;
	private com.google.android.gms.ads.InterstitialAd admob2Interstitial;
	Context context;
	/**
	 * Position in adNetworkOrder now being loaded; listeners increment it on failure, and loadAdAt
	 * sets it back to 0 once it passes the end.
	 */
	int failIndex;
	/**
	 * Each flag is set true by its listener on load and false on error or once shown.
	 * showInterstitial and hasLoadedAd read them.
	 */
	boolean facebookLoaded = false;
	boolean admobLoaded = false;
	boolean facebook2Loaded = false;
	boolean admob2Loaded = false;
	/**
	 * Optional receiver of display and dismissal events; every listener checks it for null before
	 * calling it.
	 */
	AdCallback callback;
	/**
	 * Network names in priority order; after the constructor it is never null or empty.
	 */
	private ArrayList<String> adNetworkOrder;
	LocationInfo countryProvider;

	/**
	 * countryProvider must exist before loading starts because listeners read it in their
	 * callbacks, and the order list must be built before resetAndLoad indexes into it.
	 */
	public InterstitialAdManager(Context context) {
		this.context = context;
		countryProvider=new LocationInfo(context);
		loadAdNetworkList();
		resetAndLoad();
	}

	/**
	 * Loads the ad network at position i of the priority list.
	 */
	void loadAdAt(final int i) {
		DebugLog.logMessage("scheduleAdLoad---i=" + i);
		try {
			if (i >= adNetworkOrder.size()) {
				// all networks tried, reset the index
				failIndex = 0;
				// Returning without a load means no listener fires, so the chain stays idle until
				// loadAdAt is called again.
				return;
			}

			String network = "facebook2";
			try {
				network = adNetworkOrder.get(i);
			} catch (Exception e) {
			}

			// Names match case-insensitively; any other name loads nothing, so no listener fires
			// and the fall-through stops at that entry.
			if ("facebook".equalsIgnoreCase(network)) {
				loadFacebookAd();
			} else if ("admob".equalsIgnoreCase(network)) {
				loadAdMobAd();
			} else if ("facebook2".equalsIgnoreCase(network)) {
				loadFacebook2Ad();
			} else if ("admob2".equalsIgnoreCase(network)) {
				loadAdMob2Ad();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * load Facebook interstitial
	 */
	private void loadFacebookAd() {
		// The interstitial is created once and reused; later calls just reload it, keeping the
		// listener and placement id chosen on the first call.
		if (facebookInterstitial != null) {
			facebookInterstitial.loadAd();
		} else {
			// An empty stored tag falls back to the fixed placement id below.
			String tag = OrmDBHelper.getHelper().getAdStrategyBeanDao()
					.getInteractionTag(7, 4, 2);
			if (!StringUtils.isEmpty(tag)) {
				facebookInterstitial = new com.facebook.ads.InterstitialAd(
						context, tag);
			} else {
				facebookInterstitial = new com.facebook.ads.InterstitialAd(
						context, "FACEBOOK_PLACEMENT_ID_1");
			}
			facebookInterstitial.setAdListener(new FacebookAdListener(this));
			facebookInterstitial.loadAd();
		}
	}

	/**
	 * load AdMob interstitial
	 */
	private void loadAdMobAd() {
		if (admobInterstitial != null) {
			AdRequest adRequest = new AdRequest.Builder().build();
			admobInterstitial.loadAd(adRequest);
		} else {
			// The ad unit id and listener are set on the new object before its first loadAd call,
			// since AdMob needs the unit id before loading.
			admobInterstitial = new com.google.android.gms.ads.InterstitialAd(
					context);
			String tag = OrmDBHelper.getHelper().getAdStrategyBeanDao()
					.getInteractionTag(7, 4, 3);
			DebugLog.logWithContext("++++++++AX", tag, null);
			if (!StringUtils.isEmpty(tag)) {
				admobInterstitial.setAdUnitId(tag);
			} else {
				admobInterstitial.setAdUnitId("ADMOB_AD_UNIT_ID_1");
			}
			admobInterstitial.setAdListener(new AdMobAdListener(this));
			AdRequest adRequest = new AdRequest.Builder().build();
			admobInterstitial.loadAd(adRequest);
		}
	}

	/**
	 * load second Facebook interstitial
	 */
	private void loadFacebook2Ad() {
		if (facebook2Interstitial != null) {
			facebook2Interstitial.loadAd();
		} else {
			String tag = OrmDBHelper.getHelper().getAdStrategyBeanDao()
					.getInteractionTag(7, 4, 8);
			if (!StringUtils.isEmpty(tag)) {
				facebook2Interstitial = new com.facebook.ads.InterstitialAd(
						context, tag);
			} else {
				facebook2Interstitial = new com.facebook.ads.InterstitialAd(
						context, "FACEBOOK_PLACEMENT_ID_2");
			}
			facebook2Interstitial
					.setAdListener(new SecondFacebookAdListener(this));
			facebook2Interstitial.loadAd();
		}
	}

	/**
	 * load second AdMob interstitial
	 */
	private void loadAdMob2Ad() {
		if (admob2Interstitial != null) {
			AdRequest adRequest = new AdRequest.Builder().build();
			admob2Interstitial.loadAd(adRequest);
		} else {
			admob2Interstitial = new com.google.android.gms.ads.InterstitialAd(
					context);
			String tag = OrmDBHelper.getHelper().getAdStrategyBeanDao()
					.getInteractionTag(7, 4, 9);
			DebugLog.logWithContext("++++++++AX2", tag, null);
			if (!StringUtils.isEmpty(tag)) {
				admob2Interstitial.setAdUnitId(tag);
			} else {
				admob2Interstitial
						.setAdUnitId("ADMOB_AD_UNIT_ID_2");
			}
			admob2Interstitial.setAdListener(new SecondAdMobAdListener(this));
			AdRequest adRequest = new AdRequest.Builder().build();
			admob2Interstitial.loadAd(adRequest);
		}
	}

	/**
	 * Each strategy row's source is mapped to a network name by AppHelper.getAdNetworkName, and
	 * rows come from getInteractionListByPriority, so list order is load order. A failed query is
	 * logged and treated like an empty result.
	 */
	private void loadAdNetworkList() {

		try {
			ArrayList<ItemInteraction> adStrategies = OrmDBHelper.getHelper()
					.getAdStrategyBeanDao().getInteractionListByPriority(7);
			if (adStrategies != null) {
				ArrayList<String> source = new ArrayList<>();

				for (int i = 0; i < adStrategies.size(); i++) {
					source.add(AppHelper.getAdNetworkName(adStrategies
							.get(i).source));
				}

				// An empty result leaves adNetworkOrder untouched so the defaults below apply.
				if (source != null && source.size() > 0) {
					this.adNetworkOrder = source;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (adNetworkOrder == null) {
			adNetworkOrder = new ArrayList<String>();
		}

		/*
		 * add default mediation
		 */
		// Priority 1 - Facebook Interstitial Ads
		// Priority 2 - Admob Interstitial Ads
		if (adNetworkOrder.size() == 0) {
			adNetworkOrder.add("facebook");
			adNetworkOrder.add("admob");
		}
	}

	/**
	 * resets the index and loads the first network
	 */
	private void resetAndLoad() {
		failIndex = 0;
		loadAdAt(failIndex);
	}

	/**
	 * Nulling the fields makes the next load for these networks build fresh instances.
	 */
	public void destroyAds() {
		if (facebookInterstitial != null) {
			facebookInterstitial.destroy();
			facebookInterstitial = null;
		}

		if (facebook2Interstitial != null) {
			facebook2Interstitial.destroy();
			facebook2Interstitial = null;
		}

	}

	public void setCallback(AdCallback callback) {
		this.callback = callback;
	}

	/**
	 * True while any placement holds a loaded ad that has not been shown; when false,
	 * showInterstitial shows nothing.
	 */
	public boolean hasLoadedAd() {
		return facebookLoaded || admobLoaded || facebook2Loaded
				|| admob2Loaded;
	}

	public void showInterstitial() {
		// Captured before showing, so the stored time is the moment the show began.
		long time = System.currentTimeMillis();
		DebugLog.logMessage("showInterstitialAd---InterFBOK=" + facebookLoaded
				+ ";;;;;InterAdMobOK=" + admobLoaded);
		// Shows in a fixed order (facebook, admob, facebook2, admob2) regardless of
		// adNetworkOrder, and clears the shown ad's flag, as it can be shown once. It stores the
		// show time under "service_int_loaded_time", which the load listeners reset to 0.
		if (facebookLoaded && facebookInterstitial != null) {
			facebookInterstitial.show();
			facebookLoaded = false;
			AppHelper.setPreference(context, "config",
					"service_int_loaded_time", Long.valueOf(time));
		} else if (admobLoaded && admobInterstitial != null) {
			admobInterstitial.show();
			admobLoaded = false;
			AppHelper.setPreference(context, "config",
					"service_int_loaded_time", Long.valueOf(time));
		} else if (facebook2Loaded && facebook2Interstitial != null) {
			facebook2Interstitial.show();
			facebook2Loaded = false;
			AppHelper.setPreference(context, "config",
					"service_int_loaded_time", Long.valueOf(time));
		} else if (admob2Loaded && admob2Interstitial != null) {
			admob2Interstitial.show();
			admob2Loaded = false;
			AppHelper.setPreference(context, "config",
					"service_int_loaded_time", Long.valueOf(time));
		}
	}

}
