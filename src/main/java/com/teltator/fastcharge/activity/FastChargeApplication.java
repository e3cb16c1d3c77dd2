/*
 * Sets up process-wide state when the application starts. onCreate first publishes this object and
 * the application context into static fields, then initializes the analytics, crash-reporting and
 * ad SDKs, starts the country and report work, and finally creates the analytics tracker.
 * Activities reach this object through the static instance, for example to call getTracker, so
 * these statics are only usable once onCreate has run.
 */
package com.teltator.fastcharge.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.teltator.fastcharge.net.ReportManager;
import com.teltator.fastcharge.net.ServiceStarter;
import com.teltator.fastcharge.model.LocationInfo;
import com.teltator.fastcharge.util.DebugLog;
import com.teltator.fastcharge.util.SharedPrefsHelper;
import com.teltator.fastcharge.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class FastChargeApplication extends Application {

	Activity currentActivity;

	/**
	 * Static copy of the application context, assigned in onCreate; it is null until then, and
	 * getLastPower and initAnalytics both read it.
	 */
	public static Context appContext;

	public static FastChargeApplication instance;

    public static int serviceStartSource = 0;

	private Tracker tracker;

	/**
	 * Reads the stored last_power string and parses it; a missing key falls back to "0" and gives
	 * 0.0, while a stored value that is not a number makes parseDouble throw
	 * NumberFormatException.
	 */
	public static double getLastPower() {
		final SharedPreferences prefs = SharedPrefsHelper.getPrefs(appContext);
		String old = prefs.getString("last_power", "0");
		double last = 0;
		last = Double.parseDouble(old);

		return last;
	}

	/**
	 * Uses appContext rather than this, so it must run after onCreate has assigned appContext.
	 */
	private void initAnalytics() {
		MobclickAgent.setScenarioType(appContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
		MobclickAgent.setDebugMode(false);
		MobclickAgent.enableEncrypt(true);
		MobclickAgent.setCatchUncaughtExceptions(false);
	}

	private void initCrashReporting() {
		com.a.a.z config = new com.a.a.z(this, "YOUR_APP_TOKEN", "production");
		config.a(com.a.a.ax.ERROR);
		config.a(Boolean.valueOf(false));
		com.a.a.x.a(config);
	}

	private void initMobVista() {
		MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
		Map<String, String> map = sdk.getMVConfigurationMap("YOUR_MOBVISTA_APP_ID",
				"YOUR_MOBVISTA_APP_KEY");
		sdk.init(map, this);
	}

	public void setCurrentActivity(Activity activity) {
		this.currentActivity = activity;
	}

	/**
	 * The ServiceStarter is started only when LocationInfo has no country yet, whereas a report is
	 * sent on every launch.
	 */
	private void startServices() {
		// get country here
		LocationInfo helper = new LocationInfo(this);
		if (StringUtils.isEmpty(helper.getCountry())) {
			ServiceStarter starter = ServiceStarter.getInstance(this);
			starter.start();
		}

		// start report manager
		ReportManager report = ReportManager.getInstance(appContext,
				"FastChargeApplication");
		report.sendReport();
	}


	/**
	 * Creates the tracker lazily on the first call and returns the same one afterwards;
	 * synchronized so two threads calling at once cannot create two trackers. The dispatch period
	 * is in seconds, so 30 * 60 sends queued hits every 1800 seconds.
	 */
	public synchronized Tracker getTracker() {
		if (tracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			analytics.setLocalDispatchPeriod(30 * 60);
			tracker = analytics.newTracker("YOUR_TRACKING_ID");
			tracker.enableAdvertisingIdCollection(true);
			tracker.enableAutoActivityTracking(true);
			tracker.enableExceptionReporting(true);
		}

		return tracker;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Both statics are assigned before any other step, because the init helpers and
		// getLastPower read appContext and other classes read instance.
		instance = this;
		appContext = getApplicationContext();

		DebugLog.logMessage("FastChargeApplication-onCreate");

		// initialize Analytics
		initAnalytics();

		// initialize crash reporter
		initCrashReporting();

		FacebookSdk.sdkInitialize(getApplicationContext());

		// Initialize the AppEventsLogger
		AppEventsLogger.activateApp(this);

		AppLovinSdk.initializeSdk(appContext);

		// Builds the config map from the app id and key and initializes the SDK with this
		// application.
		initMobVista();

		// start to get country information;
		startServices();

		// get tracker
		getTracker();
	}
}
