/*
 * Runs a screen that shows battery readouts, a grid of quick-setting tiles and one ad slot, which
 * is filled from a ranked list of ad sources. onCreate looks up the views, inflates the ad
 * containers and builds the handler and runnables. onResume registers the battery receiver, starts
 * a new ad round once the refresh interval has passed, re-reads every tile and may start a
 * background scan of running apps. An ad round walks adSourceOrder through tryAdSource, and each
 * show method makes one ad container visible while it hides the others and the three content
 * views. Each tile toggle updates a cached state field that its init method reloads from the
 * system.
 */
package com.teltator.fastcharge.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvNativeHandler;
import com.mobvista.msdk.out.MvWallHandler;
import com.teltator.fastcharge.R;
import com.teltator.fastcharge.applovin.InlineCarouselCardMediaView;
import com.teltator.fastcharge.applovin.InlineCarouselCardState;
import com.teltator.fastcharge.db.ItemInteraction;
import com.teltator.fastcharge.db.OrmDBHelper;
import com.teltator.fastcharge.model.LocationInfo;
import com.teltator.fastcharge.model.RunningAppItem;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.BatteryTimeUtils;
import com.teltator.fastcharge.util.BatteryUtils;
import com.teltator.fastcharge.util.DebugLog;
import com.teltator.fastcharge.util.PackageUtil;
import com.teltator.fastcharge.util.PackageWhitelist;
import com.teltator.fastcharge.util.ProtectedPackages;
import com.teltator.fastcharge.util.ScreenUtil;
import com.teltator.fastcharge.util.SharedPrefsHelper;
import com.teltator.fastcharge.util.StringUtils;
import com.teltator.fastcharge.view.RippleBuilder;
import com.teltator.fastcharge.view.ShadowLayout;
import com.teltator.fastcharge.view.WaveLoadingView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Created in onCreate as an AnimationHandler, so it is null until onCreate has run.
     */
    Handler mainHandler;
    PullToRefreshScrollView pullRefreshScroll;
    /**
     * adRequested and adShown are both reset to false at the start of every loadInterstitialAd
     * call.
     */
    boolean adRequested;
    boolean adShown;
    InterstitialAd facebookInterstitial;
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Ad source names in the order tryAdSource tries them. loadAdSourceOrder fills it and falls
     * back to four defaults, so after initAllAds it is never null or empty.
     */
    private ArrayList<String> adSourceOrder;
    private ShadowLayout facebookAdContainer;
    private FrameLayout facebookAdFrame;
    private AdView adMobBanner;
    private FrameLayout adMobBannerFrame;
    private AdChoicesView adChoicesMain;
    /**
     * Position in adSourceOrder that startAdLoading hands to tryAdSource. onResume resets it to 0
     * before a new round, and tryAdSource resets it to 0 when the index runs past the end of the
     * list.
     */
    int adSourceIndex;
    private NativeAd facebookNativeAd;
    private View contentPrimary;
    private View contentSecondary;
    private View contentTertiary;
    /**
     * Time of the last back press that showed the quit hint. A second press within 2000 ms of it
     * exits.
     */
    private long lastBackPressTime;
    private ImageView wifiIcon;
    private ImageView mobileDataIcon;
    private ImageView brightnessIcon;
    private ImageView ringIcon;
    private ImageView vibrateIcon;
    private ImageView gpsIcon;
    private ImageView bluetoothIcon;
    private ImageView airplaneIcon;
    private ImageView timeoutIcon;
    private ImageView rotationIcon;
    private ImageView syncIcon;
    LocationInfo countryProvider;
    /**
     * showFacebookAd compares this with facebookNativeAd by object identity, not by content.
     */
    Ad lastFacebookAd;
    AppLovinNativeAd appLovinAd;
    private InlineCarouselCardMediaView carouselMediaView;
    private ShadowLayout appLovinContainer;
    private FrameLayout appLovinAdView;
    private String launchSource;
    /**
     * lastAdRequestTime and adRequestCount are both reset by startAdLoading at the start of each
     * ad round.
     */
    long lastAdRequestTime;
    int adRequestCount;
    /**
     * Starts at 0, so the first onResume always passes the refresh check: any current clock value
     * minus 0 exceeds the 60000 ms default interval.
     */
    long lastAdRefreshTime;
    long resumeTime;
    long currentTime;
    private MvNativeHandler mobVistaNative;
    Campaign mobVistaCampaign;
    private ShadowLayout mobVistaContainer;
    private FrameLayout mobVistaAdView;
    private RelativeLayout moreAppsLayout;
    private MvWallHandler mobVistaWall;
    LinearLayout optimizedLayout;
    private RelativeLayout normalLayout;
    private RelativeLayout optimizedPanel2;
    private TextView optimizedHint;
    /**
     * Minimum time in milliseconds between two ad rounds started from onResume. onCreate sets it
     * to 60000 or to a stored value in seconds times 1000.
     */
    long adRefreshInterval;
    private NativeAd facebookNativeAd2;
    private TextView wifiLabel;
    private TextView mobileDataLabel;
    private TextView brightnessLabel;
    private TextView ringLabel;
    private TextView vibrateLabel;
    private TextView gpsLabel;
    private TextView bluetoothLabel;
    private TextView airplaneLabel;
    private TextView timeoutLabel;
    private TextView rotationLabel;
    private TextView syncLabel;
    private TextView titleText;
    private boolean mobileDataEnabled;
    /**
     * Holds a WifiManager WIFI_STATE_* value as last read by initWifi. toggleWifi reads it to
     * decide which direction to switch.
     */
    private int wifiState;
    private boolean ringEnabled;
    private boolean vibrateEnabled;
    private boolean autoRotateEnabled;
    private boolean syncEnabled;
    /**
     * Screen timeout in milliseconds. cycleTimeout matches on exactly 15000, 60000 and 600000.
     */
    private int timeoutValue;
    /**
     * After initBrightness this is 26, 127 or 255 whenever auto brightness is off, because that
     * method snaps the raw reading to one of these three. cycleBrightness matches on exactly those
     * values.
     */
    private int brightnessValue;
    private boolean brightnessAuto;
    /**
     * Runs on a new Thread each time toggleBluetooth switches the radio. It is created in onCreate
     * as a DelayMessageRunnable.
     */
    private Runnable bluetoothToggleTask;
    private DrawerLayout drawerLayout;
    Ad lastFacebookAd2;
    private AdChoicesView adChoicesAlt;
    private ShadowLayout facebookAdContainer2;
    private FrameLayout facebookAdFrame2;
    private AdView adMobBanner2;
    private FrameLayout adMobBannerFrame2;
    private ListView drawerList;
    private ImageView settingsIcon;
    RelativeLayout optimizedPanel;
    private RelativeLayout boostPanel;
    TextView batteryLevelText;
    TextView batteryTimeLabel;
    TextView batteryStatusText;
    LinearLayout batteryInfoLayout;
    TextView batteryHourText;
    private TextView batteryHourUnitText;
    TextView batteryMinuteText;
    TextView batteryFullText;
    TextView statusText;
    TextView batteryTemperatureText;
    TextView batteryVoltageText;
    TextView batteryCapacityText;
    private LinearLayout modeOptionsLayout;
    private LinearLayout chargeButtonLayout;
    private LinearLayout powerModeLayout;
    private LinearLayout coolerLayout;
    WaveLoadingView waveView;
    int batteryCapacity;
    /**
     * A raw List of package names that the app scan skips. Null means the next onResume should
     * start a scan.
     */
    private List excludedPackages;
    private Runnable appScanTask;
    /**
     * 1 lets toggleBluetooth act. toggleBluetooth sets it to 0 before it starts
     * bluetoothToggleTask.
     */
    int bluetoothToggleState = 1;
    /**
     * True between onResume and onPause.
     */
    boolean resumed = false;
    /**
     * Set to true when tryAdSource starts loading from a source. It is cleared only when
     * tryAdSource runs past the last source, and while it is true onResume starts no new round.
     */
    boolean adLoading = false;
    /**
     * Tracks whether batteryReceiver is registered, so onPause unregisters only after a matching
     * registerReceiver call in onResume. Unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private boolean receiverRegistered = false;
    /**
     * Created with the field initializer, so the same receiver instance is registered and
     * unregistered on every resume and pause.
     */
    private BroadcastReceiver batteryReceiver = new MainBatteryReceiver(this);

    /**
     * Looks up every view from the activity_home layout, so it must run after setContentView. Most
     * clickable views route to this activity's onClick by id. The cooler layout and the
     * pull-to-refresh scroll get their own listener classes instead.
     */
    private void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
        // The later call wins, leaving the drawer locked closed, so it cannot be
        // swiped open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerList = (ListView) findViewById(R.id.drawer_list);
        optimizedPanel2 = (RelativeLayout) findViewById(R.id.optimized_panel2);
        normalLayout = (RelativeLayout) findViewById(R.id.normal_layout);
        settingsIcon = (ImageView) findViewById(R.id.settings_icon);
        settingsIcon.setOnClickListener(this);
        optimizedPanel = (RelativeLayout) findViewById(R.id.optimized_panel);
        optimizedLayout = (LinearLayout) findViewById(R.id.optimized_layout);
        boostPanel = (RelativeLayout) findViewById(R.id.boost_panel);
        boostPanel.setOnClickListener(this);
        moreAppsLayout = (RelativeLayout) findViewById(R.id.more_apps_layout);
        moreAppsLayout.setOnClickListener(this);
        batteryInfoLayout = (LinearLayout) findViewById(R.id.battery_time_layout);
        titleText = (TextView) findViewById(R.id.optimize_title);
        batteryLevelText = (TextView) findViewById(R.id.battery_level_text);
        batteryTimeLabel = (TextView) findViewById(R.id.battery_time_label);
        batteryStatusText = (TextView) findViewById(R.id.battery_plug_text);
        batteryHourText = (TextView) findViewById(R.id.battery_time_hour);
        batteryHourUnitText = (TextView) findViewById(R.id.battery_time_hour_unit);
        batteryMinuteText = (TextView) findViewById(R.id.battery_time_minute);
        batteryFullText = (TextView) findViewById(R.id.battery_full_text);
        statusText = (TextView) findViewById(R.id.optimize_status);
        batteryTemperatureText = (TextView) findViewById(R.id.battery_temperature_text);
        batteryVoltageText = (TextView) findViewById(R.id.battery_voltage_text);
        batteryCapacityText = (TextView) findViewById(R.id.battery_capacity_text);
        modeOptionsLayout = (LinearLayout) findViewById(R.id.optimize_button_layout);
        chargeButtonLayout = (LinearLayout) findViewById(R.id.charge_button_layout);
        powerModeLayout = (LinearLayout) findViewById(R.id.power_mode_layout);
        coolerLayout = (LinearLayout) findViewById(R.id.cooler_layout);
        waveView = (WaveLoadingView) findViewById(R.id.main_wave);
        waveView.setRatio(2);
        chargeButtonLayout.setOnClickListener(this);
        powerModeLayout.setOnClickListener(this);
        coolerLayout.setOnClickListener(new CoolingClickListener(this));
        modeOptionsLayout.setOnClickListener(this);
        pullRefreshScroll = (PullToRefreshScrollView) findViewById(R.id.main_scroll);
        // PULL_FROM_END means a refresh is started only by pulling up from the bottom of the
        // scroll view.
        pullRefreshScroll.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullRefreshScroll.setOnRefreshListener(new PullToRefreshListener(this));
        // These three content views are hidden by every show method while an ad is shown, and
        // hideAllAdViews makes them visible again.
        contentPrimary = findViewById(R.id.content_primary);
        contentSecondary = findViewById(R.id.content_secondary);
        contentTertiary = findViewById(R.id.content_tertiary);
        // Each tile container shares onClick, which picks the action by the view id.
        findViewById(R.id.tile_wifi).setOnClickListener(this);
        findViewById(R.id.tile_data).setOnClickListener(this);
        findViewById(R.id.tile_brightness).setOnClickListener(this);
        findViewById(R.id.tile_ring).setOnClickListener(this);
        findViewById(R.id.tile_vibrate).setOnClickListener(this);
        findViewById(R.id.tile_gps).setOnClickListener(this);
        findViewById(R.id.tile_bluetooth).setOnClickListener(this);
        findViewById(R.id.tile_screen_lock).setOnClickListener(this);
        findViewById(R.id.tile_timeout).setOnClickListener(this);
        findViewById(R.id.tile_rotation).setOnClickListener(this);
        findViewById(R.id.tile_sync).setOnClickListener(this);
        // Each init method looks these icon and label views up again before it uses them.
        wifiIcon = (ImageView) findViewById(R.id.tile_wifi_icon);
        mobileDataIcon = (ImageView) findViewById(R.id.tile_data_icon);
        brightnessIcon = (ImageView) findViewById(R.id.tile_brightness_icon);
        ringIcon = (ImageView) findViewById(R.id.tile_ring_icon);
        vibrateIcon = (ImageView) findViewById(R.id.tile_vibrate_icon);
        gpsIcon = (ImageView) findViewById(R.id.tile_gps_icon);
        bluetoothIcon = (ImageView) findViewById(R.id.tile_bluetooth_icon);
        airplaneIcon = (ImageView) findViewById(R.id.tile_screen_lock_icon);
        timeoutIcon = (ImageView) findViewById(R.id.tile_timeout_icon);
        rotationIcon = (ImageView) findViewById(R.id.tile_rotation_icon);
        syncIcon = (ImageView) findViewById(R.id.tile_sync_icon);
        wifiLabel = (TextView) findViewById(R.id.tile_wifi_label);
        mobileDataLabel = (TextView) findViewById(R.id.tile_data_label);
        brightnessLabel = (TextView) findViewById(R.id.tile_brightness_label);
        ringLabel = (TextView) findViewById(R.id.tile_ring_label);
        vibrateLabel = (TextView) findViewById(R.id.tile_vibrate_label);
        gpsLabel = (TextView) findViewById(R.id.tile_gps_label);
        bluetoothLabel = (TextView) findViewById(R.id.tile_bluetooth_label);
        airplaneLabel = (TextView) findViewById(R.id.tile_screen_lock_label);
        timeoutLabel = (TextView) findViewById(R.id.tile_timeout_label);
        rotationLabel = (TextView) findViewById(R.id.tile_rotation_label);
        syncLabel = (TextView) findViewById(R.id.tile_sync_label);
        optimizedHint = (TextView) findViewById(R.id.optimized_hint);
        // Applies the same ripple settings to the four main touch targets.
        setRippleView(coolerLayout);
        setRippleView(powerModeLayout);
        setRippleView(chargeButtonLayout);
        setRippleView(settingsIcon);
    }

    /**
     * Does nothing. onCreate calls it between initViews and initAllAds.
     */
    private void initData() {}

    /**
     * This builds the list of non-system, non-launcher, unprotected apps from running processes
     * and then running services. It skips anything in excludedPackages or in the recent package
     * cache.
     */
    final List getRunningProcesses() {
        int index = 0;
        // This call is made for its side effect and must run before getRecentPackages. It
        // rewrites the stored cache to keep only entries from the last 5 minutes, so only packages
        // recorded in that window are excluded from the scan below.
        filterRecentCache(5, this);
        List recentPackages = getRecentPackages();
        ActivityManager activityManager = (ActivityManager) getSystemService("activity");
        PackageManager packageManager = getPackageManager();
        List result = new ArrayList<>();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        Set addedPackages = new HashSet<>();
        // Once this is set to a non-null list, onResume stops starting a new scan thread. A rescan
        // happens only after something sets excludedPackages back to null, as the mode-options click
        // does.
        if (excludedPackages == null) {
            excludedPackages = PackageWhitelist.whitelist;
        }
        // A null list from getRunningAppProcesses is treated as empty, so only the service pass
        // runs.
        int count = runningAppProcesses != null ? runningAppProcesses.size() : 0;
        while (index < count) {
            // The process name is used as a package name. A process whose name is not an installed
            // package, such as one with a colon suffix, makes getPackageInfo throw, and the catch
            // skips it.
            int pid = runningAppProcesses.get(index).pid;
            String processName = runningAppProcesses.get(index).processName;
            try {
                if (excludedPackages != null && excludedPackages.size() > 0 && excludedPackages.contains(processName)) {
                    index++;
                    continue;
                }
                if (recentPackages != null && recentPackages.contains(processName)) {
                    index++;
                    continue;
                }
                // A process is kept only if it is not a system app, not a launcher and not in
                // ProtectedPackages. The checks run in that order after the two exclusion checks.
                if (!PackageUtil.isSystemApp(packageManager, packageManager.getPackageInfo(processName, PackageManager.GET_SIGNATURES))) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(processName, 0);
                    if (!PackageUtil.isLauncherApp(this, processName)
                            && !ProtectedPackages.getPackages().contains(processName)) {
                        RunningAppItem runningAppItem = new RunningAppItem();
                        runningAppItem.packageName = processName;
                        runningAppItem.label = applicationInfo.loadLabel(packageManager).toString();
                        runningAppItem.pid = pid;
                        // Records the package so that the service pass below does not add it a
                        // second time.
                        addedPackages.add(runningAppItem.packageName);
                        result.add(runningAppItem);
                    }
                }
                index++;
            } catch (Exception e) {
                index++;
            }
        }
        // Integer.MAX_VALUE asks for every running service. A service is skipped when its package
        // is excluded, recent, a system app, a launcher, protected or already in addedPackages.
        for (ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            int pid = info.pid;
            String packageName = info.service.getPackageName();
            if (excludedPackages != null && excludedPackages.size() > 0 && excludedPackages.contains(packageName)
                    || recentPackages != null && recentPackages.contains(packageName)) {
                continue;
            }
            try {
                if (!PackageUtil.isSystemApp(packageManager, packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES))
                        && !PackageUtil.isLauncherApp(this, packageName)
                        && !ProtectedPackages.getPackages().contains(packageName) && !addedPackages.contains(packageName)) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                    RunningAppItem runningAppItem = new RunningAppItem();
                    runningAppItem.label = applicationInfo.loadLabel(packageManager).toString();
                    runningAppItem.packageName = packageName;
                    runningAppItem.pid = pid;
                    addedPackages.add(packageName);
                    result.add(runningAppItem);
                }
            } catch (Exception e) {
                // Packages that cannot be resolved are skipped.
            }
        }
        return result;
    }

    /**
     * Returns every package name stored in the cache as it is now. Callers that want only recent
     * entries must first call filterRecentCache, which rewrites the cache, as getRunningProcesses
     * does.
     */
    private List getRecentPackages() {
        return parsePackageKeys(loadCache(this));
    }

    /**
     * Loads a full-screen ad from one of two SDKs, chosen by whether any of three package names is
     * installed. Each interstitial object is created once and reused, so later calls only request
     * a new ad. A runnable is posted 6000 ms after the request either way.
     */
    final void loadInterstitialAd() {
        adRequested = false;
        adShown = false;
        // The AdMob interstitial is used only when none of the three packages is installed;
        // otherwise the Facebook interstitial is used.
        if (!BatteryTimeUtils.isAppInstalled(this, "com.facebook.katana")
                && !BatteryTimeUtils.isAppInstalled(this, "com.facebook.lite")
                && !BatteryTimeUtils.isAppInstalled(this, "com.instagram.android")) {
            if (adMobInterstitial != null) {
                adMobInterstitial.loadAd(new AdRequest.Builder().build());
            } else {
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                // The unit id stored for this slot in the ad strategy table is used when present;
                // an empty result falls back to the string resource.
                String interactionTag = OrmDBHelper.getHelper().getAdStrategyBeanDao().getInteractionTag(2, 4, 3);
                DebugLog.logWithContext("++++++++AX", interactionTag, null);
                if (!StringUtils.isEmpty(interactionTag)) {
                    adMobInterstitial.setAdUnitId(interactionTag);
                } else {
                    adMobInterstitial.setAdUnitId(getString(R.string.admob_screen_id));
                }
                adMobInterstitial.setAdListener(new AdMobInterstitialListener(this));
                adMobInterstitial.loadAd(new AdRequest.Builder().build());
            }
            // new Handler() binds to the looper of the calling thread, and TimeoutRunnable runs
            // 6000 ms later whether or not the ad has loaded.
            new Handler().postDelayed(new TimeoutRunnable(this), 6000L);
        } else {
            if (facebookInterstitial != null) {
                facebookInterstitial.loadAd();
            } else {
                String interactionTag = OrmDBHelper.getHelper().getAdStrategyBeanDao().getInteractionTag(2, 4, 2);
                DebugLog.logWithContext("++++++++FX", interactionTag, null);
                if (!StringUtils.isEmpty(interactionTag)) {
                    facebookInterstitial = new InterstitialAd(this, interactionTag);
                } else {
                    facebookInterstitial = new InterstitialAd(this, getString(R.string.facebook_screen_id));
                }
                facebookInterstitial.setAdListener(new FacebookInterstitialListener(this));
                facebookInterstitial.loadAd();
            }
            // The same 6000 ms delay applies on this path, with MainShowAdRunnable instead.
            new Handler().postDelayed(new MainShowAdRunnable(this), 6000L);
        }
    }

    /**
     * Starts one ad round at adSourceIndex, which onResume sets to 0 just before calling this. The
     * counter and timestamp are reset before the first source is tried.
     */
    final void startAdLoading() {
        DebugLog.logMessage("MainActivity-adRequest");
        adRequestCount = 0;
        lastAdRequestTime = System.currentTimeMillis();
        tryAdSource(adSourceIndex);
    }

    /**
     * loadAdSourceOrder runs first so that tryAdSource has a list. The containers are inflated
     * next so that each show method finds its card views. The MobVista wall handler is created
     * last and starts loading at startup.
     */
    private void initAllAds() {
        loadAdSourceOrder();
        inflateFacebookLayout();
        initFacebookContainer2();
        initAppLovinContainer();
        initMobVistaContainer();
        loadMobVistaWall();
    }

    /**
     * Builds a new NativeAd for each round and uses the stored unit id when there is one. The
     * result reaches FacebookNativeListener, which receives this activity twice.
     */
    private void loadFacebookNativeAd() {
        DebugLog.logMessage("MainActivity-loadFacebookNativeAd-");
        String interactionTag = OrmDBHelper.getHelper().getAdStrategyBeanDao().getInteractionTag(1, 3, 2);
        DebugLog.logWithContext("++++++++loadFacebookNativeAd", interactionTag, null);
        // A later round releases the ad of the round before.
        if (facebookNativeAd != null) facebookNativeAd.destroy();
        if (!StringUtils.isEmpty(interactionTag)) {
            facebookNativeAd = new NativeAd(this, interactionTag);
        } else {
            facebookNativeAd = new NativeAd(this, getString(R.string.facebook_native_id));
        }
        facebookNativeAd.setAdListener(new FacebookNativeListener(this, this));
        // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media as part of the load.
        facebookNativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    /**
     * Creates, sizes and loads the banner only when none exists; if one exists, the call does
     * nothing. The show methods for other sources destroy adMobBanner and set it to null, so a
     * later round builds a fresh one.
     */
    private void loadAdMobBanner() {
        if (adMobBanner == null) {
            adMobBannerFrame = (FrameLayout) findViewById(R.id.admob_container);
            adMobBanner = new AdView(this);
            Display defaultDisplay = ((WindowManager) getSystemService("window")).getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            defaultDisplay.getMetrics(metrics);
            int widthPixels = metrics.widthPixels;
            // For example, if both conversions give 360 dp of screen width, the width is 340 and
            // the height is 340 * 159 / 320 + 30 = 168 + 30 = 198, using integer division.
            int adWidth = BatteryTimeUtils.pxToDp(getApplicationContext(), (float) widthPixels) - 20;
            int adHeight = (ScreenUtil.pxToDp(getApplicationContext(), widthPixels) - 20) * 159 / 320 + 30;
            adMobBanner.setAdSize(new AdSize(adWidth, adHeight));
            String interactionTag = OrmDBHelper.getHelper().getAdStrategyBeanDao().getInteractionTag(1, 2, 3);
            DebugLog.logWithContext("++++++++AB", interactionTag, null);
            if (!StringUtils.isEmpty(interactionTag)) {
                adMobBanner.setAdUnitId(interactionTag);
            } else {
                adMobBanner.setAdUnitId(getString(R.string.admob_bigbanner_id));
            }
            adMobBanner.setAdListener(new MainBannerAdListener(this));
            // The banner is added to its frame before loadAd, so it already sits in the layout
            // when the load finishes.
            adMobBannerFrame.addView(adMobBanner);
            adMobBanner.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Because a root is passed, the card is attached to the container and inflate returns that
     * root. facebookAdFrame and facebookAdContainer therefore refer to the same view object, and
     * findViewById on it finds the card's children.
     */
    private void inflateFacebookLayout() {
        facebookAdContainer = (ShadowLayout) findViewById(R.id.fb_ad_container);
        facebookAdFrame = (FrameLayout) ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.main_facebook_card, facebookAdContainer);
    }

    /**
     * Maps each priority-1 entry from the ad strategy table to a network name through
     * AppHelper.getAdNetworkName, keeping the table order. If the table gives nothing or throws,
     * the four defaults are used.
     */
    private void loadAdSourceOrder() {
        try {
            ArrayList<ItemInteraction> interactionListByPriority = OrmDBHelper.getHelper().getAdStrategyBeanDao()
                    .getInteractionListByPriority(1);
            if (interactionListByPriority != null) {
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < interactionListByPriority.size(); i++) {
                    list.add(AppHelper.getAdNetworkName(interactionListByPriority.get(i).source));
                }
                // Only a non-empty list replaces adSourceOrder, so an empty result from the table
                // falls through to the defaults below.
                if (list != null && list.size() > 0) {
                    adSourceOrder = list;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Default order when no strategy is stored.
        if (adSourceOrder == null || adSourceOrder.size() == 0) {
            adSourceOrder = new ArrayList<>();
            adSourceOrder.add("facebook");
            adSourceOrder.add("admob");
            adSourceOrder.add("mobvista");
            adSourceOrder.add("applovin");
        }
    }

    /**
     * Used for the "ziyou" and "none" sources. It only hides the ad containers and destroys no
     * banner, then makes any of the three content views that are GONE visible again.
     */
    private void hideAllAdViews() {
        if (facebookAdContainer != null) {
            facebookAdContainer.setVisibility(View.GONE);
        }
        if (adMobBannerFrame != null) {
            adMobBannerFrame.setVisibility(View.GONE);
        }
        if (appLovinContainer != null) {
            appLovinContainer.setVisibility(View.GONE);
        }
        if (mobVistaContainer != null) {
            mobVistaContainer.setVisibility(View.GONE);
        }
        if (facebookAdContainer2 != null) {
            facebookAdContainer2.setVisibility(View.GONE);
        }
        if (adMobBannerFrame2 != null) {
            adMobBannerFrame2.setVisibility(View.GONE);
        }
        if (contentPrimary.getVisibility() == View.GONE) {
            contentPrimary.setVisibility(View.VISIBLE);
        }
        if (contentSecondary.getVisibility() == View.GONE) {
            contentSecondary.setVisibility(View.VISIBLE);
        }
        if (contentTertiary.getVisibility() == View.GONE) {
            contentTertiary.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the primary native ad in its container, hides every other slot and destroys both
     * banners so that a later round rebuilds them.
     */
    final void showFacebookAd() {
        DebugLog.logMessage("MainActivity-showFacebookAd-");
        // The identity check means that, after loadFacebookNativeAd has replaced facebookNativeAd,
        // an older ad held in lastFacebookAd does not match, and nothing is shown.
        if (facebookNativeAd != null && facebookNativeAd == lastFacebookAd && facebookAdContainer != null) {
            facebookAdContainer.setVisibility(View.VISIBLE);
            if (adMobBannerFrame != null) {
                adMobBannerFrame.setVisibility(View.GONE);
                if (adMobBanner != null) {
                    adMobBanner.destroy();
                    adMobBanner = null;
                }
            }
            if (appLovinContainer != null) {
                appLovinContainer.setVisibility(View.GONE);
            }
            if (mobVistaContainer != null) {
                mobVistaContainer.setVisibility(View.GONE);
            }
            if (facebookAdContainer2 != null) {
                facebookAdContainer2.setVisibility(View.GONE);
            }
            if (adMobBannerFrame2 != null) {
                adMobBannerFrame2.setVisibility(View.GONE);
                if (adMobBanner2 != null) {
                    adMobBanner2.destroy();
                    adMobBanner2 = null;
                }
            }
            // While an ad is shown, the three content views are hidden so that the ad takes their
            // place.
            contentPrimary.setVisibility(View.GONE);
            contentSecondary.setVisibility(View.GONE);
            contentTertiary.setVisibility(View.GONE);
            // unregisterView clears any earlier registration, so that bindFacebookNative can call
            // registerViewForInteraction on the frame again.
            facebookNativeAd.unregisterView();
            bindFacebookNative(facebookNativeAd, facebookAdFrame);
            facebookNativeAd.setOnTouchListener(new TouchListener(this));
        }
    }

    /**
     * Shows the first banner and hides everything else. adMobBanner is not destroyed here because
     * it is the one on screen. adMobBannerFrame is set only by loadAdMobBanner, so this expects
     * that method to have run.
     */
    final void showAdMobBanner() {
        if (facebookAdContainer != null) {
            facebookAdContainer.setVisibility(View.GONE);
        }
        if (appLovinContainer != null) {
            appLovinContainer.setVisibility(View.GONE);
        }
        if (mobVistaContainer != null) {
            mobVistaContainer.setVisibility(View.GONE);
        }
        if (facebookAdContainer2 != null) {
            facebookAdContainer2.setVisibility(View.GONE);
        }
        if (adMobBannerFrame2 != null) {
            adMobBannerFrame2.setVisibility(View.GONE);
            if (adMobBanner2 != null) {
                adMobBanner2.destroy();
                adMobBanner2 = null;
            }
        }
        contentPrimary.setVisibility(View.GONE);
        contentSecondary.setVisibility(View.GONE);
        contentTertiary.setVisibility(View.GONE);
        adMobBannerFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Same inflate pattern as inflateFacebookLayout: the returned root is appLovinContainer
     * itself.
     */
    private void initAppLovinContainer() {
        appLovinContainer = (ShadowLayout) findViewById(R.id.applovin_container);
        appLovinAdView = (FrameLayout) ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.main_applovin_card, appLovinContainer);
    }

    /**
     * Binds the ad before it hides the other slots. trackAppLovinImpression runs after the null
     * check on the container, so the impression postback is sent even when appLovinContainer is
     * null.
     */
    final void showAppLovinAd() {
        DebugLog.logMessage("MainActivity-showAppLovinAd-");
        if (appLovinContainer != null) {
            bindAppLovinNative();
            if (adMobBannerFrame != null) {
                adMobBannerFrame.setVisibility(View.GONE);
                if (adMobBanner != null) {
                    adMobBanner.destroy();
                    adMobBanner = null;
                }
            }
            if (facebookAdContainer != null) {
                facebookAdContainer.setVisibility(View.GONE);
            }
            if (mobVistaContainer != null) {
                mobVistaContainer.setVisibility(View.GONE);
            }
            if (facebookAdContainer2 != null) {
                facebookAdContainer2.setVisibility(View.GONE);
            }
            if (adMobBannerFrame2 != null) {
                adMobBannerFrame2.setVisibility(View.GONE);
                if (adMobBanner2 != null) {
                    adMobBanner2.destroy();
                    adMobBanner2 = null;
                }
            }
            contentPrimary.setVisibility(View.GONE);
            contentSecondary.setVisibility(View.GONE);
            contentTertiary.setVisibility(View.GONE);
            appLovinContainer.setVisibility(View.VISIBLE);
        }
        trackAppLovinImpression(appLovinAd);
    }

    /**
     * Reads every field from appLovinAd, so appLovinAd must be set before this runs.
     */
    private void bindAppLovinNative() {
        ImageView iconView = (ImageView) appLovinAdView.findViewById(R.id.applovin_card_icon);
        ImageView ratingView = (ImageView) appLovinAdView.findViewById(R.id.applovin_card_star);
        TextView titleView = (TextView) appLovinAdView.findViewById(R.id.applovin_card_title);
        TextView descriptionView = (TextView) appLovinAdView.findViewById(R.id.applovin_card_desc);
        Button button = (Button) appLovinAdView.findViewById(R.id.applovin_card_cta);
        carouselMediaView = (InlineCarouselCardMediaView) appLovinAdView.findViewById(R.id.applovin_card_media);
        // The icon is loaded at 50 dp converted to pixels for the current display.
        AppLovinSdkUtils.safePopulateImageView(iconView, Uri.parse(appLovinAd.getIconUrl()), AppLovinSdkUtils.dpToPx(getApplicationContext(), 50));
        ratingView.setImageDrawable(createStarDrawable(appLovinAd.getStarRating()));
        titleView.setText(appLovinAd.getTitle());
        descriptionView.setText(appLovinAd.getDescriptionText());
        button.setText(appLovinAd.getCtaText());
        carouselMediaView.setAd(appLovinAd);
        // Each bind gives the media view a new card state before setUpView and startPlayback,
        // which run in that order.
        carouselMediaView.setCardState(new InlineCarouselCardState());
        carouselMediaView.setSdk(AppLovinSdk.getInstance(getApplicationContext()));
        carouselMediaView.setUiHandler(new Handler(Looper.getMainLooper()));
        carouselMediaView.setUpView();
        carouselMediaView.startPlayback();
        ((LinearLayout) appLovinAdView.findViewById(R.id.applovin_card_content)).setOnClickListener(new AppLovinNativeClickListener(this));
        button.setOnClickListener(new AppLovinNativeClickSecondListener(this));
    }

    /**
     * Preloads two ads for the native unit with layout_type 0. loadMobVistaNative later asks the
     * SDK for one ad on the same unit.
     */
    final void preloadMobVista() {
        MobVistaSDK mobVistaSDK = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> map = new HashMap<>();
        map.put("layout_type", 0);
        map.put("unit_id", "YOUR_MOBVISTA_NATIVE_UNIT_ID");
        map.put("isPreloadImg", true);
        map.put("ad_num", 2);
        mobVistaSDK.preload(map);
    }

    /**
     * Creates a new MvNativeHandler on each call, asks for one ad and starts loading. The campaign
     * reaches MobVistaNativeAdListener2, and tracking events go to MobVistaTrackingListener2.
     */
    private void loadMobVistaNative() {
        DebugLog.logMessage("~~~~~~~" + TAG + "loadMobVistaNative");
        Map<String, Object> nativeProperties = MvNativeHandler.getNativeProperties("YOUR_MOBVISTA_NATIVE_UNIT_ID");
        nativeProperties.put("ad_num", 1);
        mobVistaNative = new MvNativeHandler(nativeProperties, this);
        mobVistaNative.setAdListener(new MobVistaNativeAdListener2(this));
        mobVistaNative.setTrackingListener(new MobVistaTrackingListener2(this));
        mobVistaNative.load();
    }

    /**
     * Same inflate pattern as inflateFacebookLayout: mobVistaAdView is the container itself.
     */
    private void initMobVistaContainer() {
        mobVistaContainer = (ShadowLayout) findViewById(R.id.mobvista_container);
        mobVistaAdView = (FrameLayout) ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.layout_mobvista_ad_view, mobVistaContainer);
    }

    /**
     * Binds the campaign first, then hides the other slots and destroys both banners, as the other
     * show methods do.
     */
    final void showMobVistaAd() {
        DebugLog.logMessage("MainActivity-showMobVistaAd-");
        if (mobVistaContainer != null) {
            bindMobVistaNative();
            if (adMobBannerFrame != null) {
                adMobBannerFrame.setVisibility(View.GONE);
                if (adMobBanner != null) {
                    adMobBanner.destroy();
                    adMobBanner = null;
                }
            }
            if (facebookAdContainer != null) {
                facebookAdContainer.setVisibility(View.GONE);
            }
            if (appLovinContainer != null) {
                appLovinContainer.setVisibility(View.GONE);
            }
            if (facebookAdContainer2 != null) {
                facebookAdContainer2.setVisibility(View.GONE);
            }
            if (adMobBannerFrame2 != null) {
                adMobBannerFrame2.setVisibility(View.GONE);
                if (adMobBanner2 != null) {
                    adMobBanner2.destroy();
                    adMobBanner2 = null;
                }
            }
            contentPrimary.setVisibility(View.GONE);
            contentSecondary.setVisibility(View.GONE);
            contentTertiary.setVisibility(View.GONE);
            mobVistaContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects mobVistaCampaign and mobVistaNative to have been set by a finished load. The icon
     * and the cover image are fetched by two separate async tasks.
     */
    private void bindMobVistaNative() {
        if (mobVistaAdView != null) {
            LinearLayout layout = (LinearLayout) mobVistaAdView.findViewById(R.id.download_layout);
            ImageView imageView = (ImageView) mobVistaAdView.findViewById(R.id.cover_img);
            ImageView iconView = (ImageView) mobVistaAdView.findViewById(R.id.mv_card_icon);
            TextView appNameView = (TextView) mobVistaAdView.findViewById(R.id.mv_card_title);
            TextView appDescView = (TextView) mobVistaAdView.findViewById(R.id.mv_card_desc);
            Button button = (Button) mobVistaAdView.findViewById(R.id.mv_card_cta);
            new ImageViewTarget(this, mobVistaCampaign.getIconUrl(), iconView).execute(new Void[0]);
            new ImageViewSecondTarget(this, mobVistaCampaign.getImageUrl(), imageView).execute(new Void[0]);
            appNameView.setText(mobVistaCampaign.getAppName());
            appDescView.setText(mobVistaCampaign.getAppDesc());
            button.setText(mobVistaCampaign.getAdCall());
            List<View> list = new ArrayList<>();
            list.add(layout);
            list.add(button);
            // Registers the button as the ad view and lists the download layout and the button as
            // the clickable views for this campaign.
            mobVistaNative.registerView(button, list, mobVistaCampaign);
        }
    }

    /**
     * Creates the wall handler and starts its load from initAllAds, so that showMobVistaWall can
     * open the wall later without loading first.
     */
    @SuppressLint("InflateParams")
    private void loadMobVistaWall() {
        Map<String, Object> wallProperties = MvWallHandler.getWallProperties("YOUR_MOBVISTA_WALL_UNIT_ID");
        mobVistaWall = new MvWallHandler(wallProperties, this);
        mobVistaWall.load();
    }

    /**
     * Runs on every onResume, whether or not an ad round starts.
     */
    private void preloadMobVistaWall() {
        MobVistaSDK mobVistaSDK = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> map = new HashMap<>();
        map.put("layout_type", 3);
        map.put("unit_id", "YOUR_MOBVISTA_WALL_UNIT_ID");
        mobVistaSDK.preload(map);
    }

    /**
     * Records the current time under mv_appwwall_tip_time. That hides the red dot on the next
     * onResume for the following hour. Any exception, including one from the country lookup or the
     * analytics event, is swallowed.
     */
    private void showMobVistaWall() {
        try {
            AppHelper.setPreference(this, "config", "mv_appwwall_tip_time", Long.valueOf(System.currentTimeMillis()));
            HashMap<String, String> map = new HashMap<>();
            map.put("country", countryProvider.getCountry());
            MobclickAgent.onEvent(this, "entry_mobvista_appwall_count", map);
            if (mobVistaWall != null) {
                mobVistaWall.startWall();
            }
        } catch (Exception e) {
            // The app wall is optional; failures are ignored.
        }
    }

    /**
     * Builds a drawable name from the rating: 3.5 gives applovin_star_sprite_3_5, and 4.0 gives
     * applovin_star_sprite_4_0, because Float.toString keeps the decimal point.
     */
    private Drawable createStarDrawable(float rating) {
        String name = "applovin_star_sprite_" + Float.toString(rating).replace(".", "_");
        // getIdentifier returns 0 when no drawable has that name. getDrawable(0) then throws
        // NotFoundException, and the 1.5 sprite is used instead.
        int identifier = getApplicationContext().getResources()
                .getIdentifier(name, "drawable", getApplicationContext().getPackageName());
        Drawable drawable;
        try {
            drawable = getApplicationContext().getResources().getDrawable(identifier);
        } catch (Resources.NotFoundException e) {
            drawable = getApplicationContext().getResources().getDrawable(R.drawable.applovin_star_sprite_1_5);
        }
        return drawable;
    }

    /**
     * Splits each entry's key_package on commas without trimming. For example, an entry with
     * "a.b,c.d" adds "a.b" and "c.d". An entry without that key is logged and skipped, and the
     * loop goes on.
     */
    private List parsePackageKeys(JSONArray array) {
        List list = new ArrayList<>();
        int index = 0;
        while (index < array.length()) {
            try {
                String[] packages = array.getJSONObject(index).getString("key_package").split(",");
                for (String packageName : packages) {
                    list.add(packageName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            index++;
        }
        return list;
    }

    /**
     * Keeps only cache entries younger than the given number of minutes and writes the result back
     * under save_battery_cache. It returns the kept entries.
     */
    private JSONArray filterRecentCache(int minutes, Context context) {
        // Converts minutes to milliseconds: 5 gives 5 * 60 * 1000 = 300000.
        int maxAge = minutes * 60 * 1000;
        JSONArray array = new JSONArray();
        try {
            JSONArray cache = loadCache(context);
            for (int i = 0; i < cache.length(); i++) {
                JSONObject jsonObject = cache.getJSONObject(i);
                long time = jsonObject.getLong("key_time");
                long currentTimeMillis = System.currentTimeMillis();
                // An entry stamped in the future gives a negative age and is dropped, as is one
                // exactly maxAge old or older.
                if (currentTimeMillis - time < maxAge && currentTimeMillis - time >= 0L) {
                    array.put(jsonObject);
                }
            }
            // commit writes synchronously, so a call to loadCache right after this sees the
            // trimmed cache.
            SharedPrefsHelper.getPrefs(context).edit().putString("save_battery_cache", array.toString()).commit();
            return array;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * Never returns null: a missing, empty or unparsable cache gives an empty JSONArray.
     */
    private JSONArray loadCache(Context context) {
        JSONArray array;
        try {
            String string = SharedPrefsHelper.getPrefs(context).getString("save_battery_cache", "");
            if (string != null && string.length() > 0) {
                array = new JSONArray(string);
            } else {
                array = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            array = null;
        }
        return array == null ? new JSONArray() : array;
    }

    /**
     * Starts loading from the source at the given position. A known source sets adLoading and
     * calls its loader. This method does not advance the index itself.
     */
    void tryAdSource(int index) {
        DebugLog.logMessage("MainActivity-tryAdSource--i=" + index);
        try {
            // Past the last source the round ends: the index goes back to 0 and adLoading is
            // cleared, which lets a later onResume start a new round.
            if (index >= adSourceOrder.size()) {
                DebugLog.logMessage("MainActivity-tryAdSource--END");
                adSourceIndex = 0;
                adLoading = false;
                return;
            }
        } catch (Exception e) {
            return;
        }
        // If the lookup below fails, "facebook" is tried.
        String source = "facebook";
        try {
            try {
                source = adSourceOrder.get(index);
            } catch (Exception e) {
                // Keeps the default source.
            }
            if ("facebook".equalsIgnoreCase(source)) {
                adLoading = true;
                loadFacebookNativeAd();
            } else if ("admob".equalsIgnoreCase(source)) {
                adLoading = true;
                loadAdMobBanner();
            } else if ("applovin".equalsIgnoreCase(source)) {
                adLoading = true;
                loadAppLovinNativeAds();
            } else if ("mobvista".equalsIgnoreCase(source)) {
                adLoading = true;
                loadMobVistaNative();
            } else if ("facebook2".equalsIgnoreCase(source)) {
                adLoading = true;
                loadFacebookAd2();
            } else if ("admob2".equalsIgnoreCase(source)) {
                adLoading = true;
                loadAdMobBanner2();
            } else if ("ziyou".equalsIgnoreCase(source)) {
                hideAllAdViews();
            } else if ("none".equalsIgnoreCase(source)) {
                hideAllAdViews();
            }
        } catch (Exception e) {
            // Ad loading failures are ignored.
        }
    }

    /**
     * Sends the ad's impression URL through the SDK postback service. Failures go to
     * AppLovinErrorListener.
     */
    private void trackAppLovinImpression(AppLovinNativeAd nativeAd) {
        AppLovinSdk sdk = AppLovinSdk.getInstance(getApplicationContext());
        String url = nativeAd.getImpressionTrackingUrl();
        sdk.getPostbackService().dispatchPostbackAsync(url, new AppLovinErrorListener(this));
    }

    /**
     * A second slot that uses the same card layout as the first; inflate returns
     * facebookAdContainer2 itself.
     */
    private void initFacebookContainer2() {
        facebookAdContainer2 = (ShadowLayout) findViewById(R.id.fb_ad_container2);
        facebookAdFrame2 = (FrameLayout) ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.main_facebook_card, facebookAdContainer2);
    }

    /**
     * Same flow as loadFacebookNativeAd, but with its own unit id, fallback resource and listener.
     * Any previous second ad is destroyed first.
     */
    private void loadFacebookAd2() {
        DebugLog.logMessage("~~~~~~~" + TAG + "loadFacebookAd2");
        String interactionTag = OrmDBHelper.getHelper().getAdStrategyBeanDao().getInteractionTag(1, 3, 8);
        if (facebookNativeAd2 != null) facebookNativeAd2.destroy();
        if (!StringUtils.isEmpty(interactionTag)) {
            facebookNativeAd2 = new NativeAd(this, interactionTag);
        } else {
            facebookNativeAd2 = new NativeAd(this, getString(R.string.facebook2_native_id));
        }
        facebookNativeAd2.setAdListener(new FacebookNativeAdListener(this));
        facebookNativeAd2.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    /**
     * Mirrors showFacebookAd for the second slot. It acts only when lastFacebookAd2 is the same
     * object as facebookNativeAd2.
     */
    final void showFacebookAd2() {
        if (facebookNativeAd2 != null && facebookNativeAd2 == lastFacebookAd2 && facebookAdContainer2 != null) {
            facebookAdContainer2.setVisibility(View.VISIBLE);
            if (facebookAdContainer != null) {
                facebookAdContainer.setVisibility(View.GONE);
            }
            if (adMobBannerFrame != null) {
                adMobBannerFrame.setVisibility(View.GONE);
                if (adMobBanner != null) {
                    adMobBanner.destroy();
                    adMobBanner = null;
                }
            }
            if (appLovinContainer != null) {
                appLovinContainer.setVisibility(View.GONE);
            }
            if (mobVistaContainer != null) {
                mobVistaContainer.setVisibility(View.GONE);
            }
            if (adMobBannerFrame2 != null) {
                adMobBannerFrame2.setVisibility(View.GONE);
                if (adMobBanner2 != null) {
                    adMobBanner2.destroy();
                    adMobBanner2 = null;
                }
            }
            contentPrimary.setVisibility(View.GONE);
            contentSecondary.setVisibility(View.GONE);
            contentTertiary.setVisibility(View.GONE);
            facebookNativeAd2.unregisterView();
            bindFacebookNativeAlt(facebookNativeAd2, facebookAdFrame2);
            facebookNativeAd2.setOnTouchListener(new TouchSecondListener(this));
        }
    }

    /**
     * Same sizing formula and create-once rule as loadAdMobBanner, for the second banner frame and
     * with its own unit id.
     */
    private void loadAdMobBanner2() {
        if (adMobBanner2 == null) {
            adMobBannerFrame2 = (FrameLayout) findViewById(R.id.admob_container2);
            adMobBanner2 = new AdView(this);
            Display defaultDisplay = ((WindowManager) getSystemService("window")).getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            defaultDisplay.getMetrics(metrics);
            int widthPixels = metrics.widthPixels;
            int adWidth = BatteryTimeUtils.pxToDp(getApplicationContext(), (float) widthPixels) - 20;
            int adHeight = (ScreenUtil.pxToDp(getApplicationContext(), widthPixels) - 20) * 159 / 320 + 30;
            adMobBanner2.setAdSize(new AdSize(adWidth, adHeight));
            String interactionTag = OrmDBHelper.getHelper().getAdStrategyBeanDao().getInteractionTag(1, 2, 9);
            DebugLog.logWithContext("++++++++AB", interactionTag, null);
            if (!StringUtils.isEmpty(interactionTag)) {
                adMobBanner2.setAdUnitId(interactionTag);
            } else {
                adMobBanner2.setAdUnitId(getString(R.string.admob2_bigbanner_id));
            }
            adMobBanner2.setAdListener(new AdMobBannerListener(this));
            adMobBannerFrame2.addView(adMobBanner2);
            adMobBanner2.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows the second banner frame only if loadAdMobBanner2 has found it. adMobBanner2 is kept
     * because it is the one on screen.
     */
    final void showAdMobBanner2() {
        if (adMobBannerFrame2 != null) {
            if (facebookAdContainer != null) {
                facebookAdContainer.setVisibility(View.GONE);
            }
            if (adMobBannerFrame != null) {
                adMobBannerFrame.setVisibility(View.GONE);
                if (adMobBanner != null) {
                    adMobBanner.destroy();
                    adMobBanner = null;
                }
            }
            if (appLovinContainer != null) {
                appLovinContainer.setVisibility(View.GONE);
            }
            if (mobVistaContainer != null) {
                mobVistaContainer.setVisibility(View.GONE);
            }
            if (facebookAdContainer2 != null) {
                facebookAdContainer2.setVisibility(View.GONE);
            }
            contentPrimary.setVisibility(View.GONE);
            contentSecondary.setVisibility(View.GONE);
            contentTertiary.setVisibility(View.GONE);
            adMobBannerFrame2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called on every onResume, so tiles reflect changes made outside the app while it was paused.
     */
    private void refreshAllSettings() {
        initWifi();
        initMobileData();
        initBrightness();
        initRing();
        initVibrate();
        initGps();
        initBluetooth();
        initAirplane();
        initTimeout();
        initRotation();
        initSync();
    }

    /**
     * onResume calls this when a scan is due and shows statusText when the result is above 0.
     */
    public int countIssues() {
        boolean autoBrightness = BatteryUtils.isAutoBrightness(this);
        int screenTimeout = BatteryUtils.getScreenTimeout(this);
        boolean bluetoothOn = BatteryUtils.isBluetoothEnabled();
        boolean autoSyncOn = BatteryUtils.isAutoSyncEnabled();
        int issues;
        if (!autoBrightness) {
            issues = 1;
        } else {
            issues = 0;
        }
        // Each check adds one issue: manual brightness, a timeout over 30 s, Bluetooth on, auto-sync
        // on, and on API 19 or lower mobile data on. The result ranges from 0 to 5.
        // For example, manual brightness, a 60 s timeout and Bluetooth on give 3.
        if (screenTimeout > 30000) {
            issues++;
        }
        if (bluetoothOn) {
            issues++;
        }
        if (autoSyncOn) {
            issues++;
        }
        if (Build.VERSION.SDK_INT <= 19 && BatteryUtils.isMobileDataEnabled(this, null)) {
            issues++;
        }
        return issues < 0 ? 0 : issues;
    }

    /**
     * Sets the label to the tile_text_on color state list, used for tiles that are on.
     */
    public void tintTextAccent(TextView textView) {
        ColorStateList colorStateList = getResources().getColorStateList(R.color.tile_text_on);
        if (colorStateList != null) {
            textView.setTextColor(colorStateList);
        }
    }

    /**
     * Fills a Facebook card view from the ad, sizes the media view to the screen, replaces the
     * AdChoices icon, and registers the whole card for clicks and impressions.
     */
    public void bindFacebookNative(NativeAd nativeAd, View view) {
        nativeAd.setOnTouchListener(new MainTouchListener(this));
        ImageView iconView = (ImageView) view.findViewById(R.id.fb_card_icon);
        TextView titleView = (TextView) view.findViewById(R.id.fb_card_title);
        TextView bodyView = (TextView) view.findViewById(R.id.fb_card_body);
        MediaView mediaView = (MediaView) view.findViewById(R.id.fb_card_media);
        Button button = (Button) view.findViewById(R.id.fb_card_cta);
        FrameLayout adChoicesContainer = (FrameLayout) view.findViewById(R.id.fb_card_ad_choices);
        button.setText(nativeAd.getAdCallToAction());
        button.setVisibility(View.VISIBLE);
        titleView.setText(nativeAd.getAdTitle());
        bodyView.setText(nativeAd.getAdBody());
        // The body line is hidden when the ad has no body text, so it leaves no blank row.
        if (TextUtils.isEmpty(nativeAd.getAdBody())) {
            bodyView.setVisibility(View.GONE);
        } else {
            bodyView.setVisibility(View.VISIBLE);
        }
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), iconView);
        NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
        int width = adCoverImage.getWidth();
        int height = adCoverImage.getHeight();
        Display defaultDisplay = ((WindowManager) getSystemService("window")).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        // For example, on a 1080 x 1920 px screen where 48 dp is 144 px, the width is 936. A 1200
        // x 628 cover gives 936 / 1200 * 628 = 489 after truncation, which is under 1920 / 3 =
        // 640, so the height is 489.
        int mediaWidth = metrics.widthPixels - BatteryTimeUtils.dpToPx(this, 48);
        mediaView.setLayoutParams(new FrameLayout.LayoutParams(mediaWidth,
                Math.min((int) ((double) mediaWidth / width * height), metrics.heightPixels / 3)));
        mediaView.setNativeAd(nativeAd);
        // Each bind replaces the AdChoices view with one for the ad now shown, so repeated binds
        // do not stack more views in the container.
        adChoicesContainer.removeView(adChoicesMain);
        adChoicesMain = new AdChoicesView(this, nativeAd, true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(BatteryTimeUtils.dpToPx(this, 24),
                BatteryTimeUtils.dpToPx(this, 24));
        params.gravity = Gravity.RIGHT;
        adChoicesContainer.addView(adChoicesMain, params);
        // Registration comes last, after every child view has been filled.
        nativeAd.registerViewForInteraction(view);
    }

    /**
     * ObjectAnimator builds the setter name from the property, so "Alpha" calls setAlpha, from 0
     * to 1 over 2000 ms.
     */
    public void fadeIn(Object target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "Alpha", new float[]{0.0F, 1.0F});
        animator.setDuration(2000L);
        animator.start();
    }

    /**
     * Picks one of three looks from level: below 20 is low, 20 to 29 is mid, and 30 or more is the
     * optimized look. For example, 25 shows the normal state and animates target's background from
     * the low color to the mid color.
     */
    public void animateBackground(Object target, int level) {
        if (level >= 20 && level < 30) {
            showNormalState();
            modeOptionsLayout.setBackgroundResource(R.drawable.mode_options_bg_mid);
            fadeIn(modeOptionsLayout);
            ValueAnimator animator = ObjectAnimator.ofInt(target, "backgroundColor",
                    new int[]{getResources().getColor(R.color.level_low), getResources().getColor(R.color.level_mid)});
            // ArgbEvaluator blends the two colors channel by channel; without it the ints would be
            // interpolated as plain numbers and pass through unrelated colors.
            animator.setEvaluator(new ArgbEvaluator());
            animator.setDuration(2000L);
            animator.start();
            titleText.setTextColor(getResources().getColor(R.color.level_mid));
            statusText.setBackgroundResource(R.drawable.status_bg_mid);
        } else if (level >= 30) {
            // showOptimizedState already sets the title color and the status background, so this
            // branch only animates the background.
            showOptimizedState();
            modeOptionsLayout.setBackgroundResource(R.drawable.mode_options_bg_high);
            fadeIn(modeOptionsLayout);
            ValueAnimator animator = ObjectAnimator.ofInt(target, "backgroundColor",
                    new int[]{getResources().getColor(R.color.level_low), getResources().getColor(R.color.level_high)});
            animator.setEvaluator(new ArgbEvaluator());
            animator.setDuration(2000L);
            animator.start();
        } else {
            // The low branch sets the colors at once, without an animation, and colors
            // optimizedLayout and optimizedPanel directly instead of target.
            showNormalState();
            optimizedLayout.setBackgroundColor(getResources().getColor(R.color.level_low));
            optimizedPanel.setBackgroundColor(getResources().getColor(R.color.level_low));
            modeOptionsLayout.setBackgroundResource(R.drawable.mode_options_bg_low);
            titleText.setTextColor(getResources().getColor(R.color.level_low));
            statusText.setBackgroundResource(R.drawable.status_bg_low);
        }
    }

    /**
     * Asks the SDK for one native ad. The result reaches MainNativeAdListener.
     */
    public void loadAppLovinNativeAds() {
        AppHelper.logTime("loadAppLovinNativeAds");
        AppLovinSdk.getInstance(this).getNativeAdService().loadNativeAds(1, new MainNativeAdListener(this));
    }

    /**
     * Sets the label to the tile_text_changing color state list, used while a tile's state is in
     * transition.
     */
    public void tintTextDim(TextView textView) {
        ColorStateList colorStateList = getResources().getColorStateList(R.color.tile_text_changing);
        if (colorStateList != null) {
            textView.setTextColor(colorStateList);
        }
    }

    /**
     * Like bindFacebookNative, but the media width is a fixed dimension and the height follows the
     * cover's aspect ratio with no cap. For example, a width of 300 px and a 1200 x 628 cover give
     * a height of 300 / 1200 * 628 = 157.
     */
    public void bindFacebookNativeAlt(NativeAd nativeAd, View view) {
        nativeAd.setOnTouchListener(new MainViewTouchListener(this));
        ImageView iconView = (ImageView) view.findViewById(R.id.fb_card_icon);
        TextView titleView = (TextView) view.findViewById(R.id.fb_card_title);
        TextView bodyView = (TextView) view.findViewById(R.id.fb_card_body);
        MediaView mediaView = (MediaView) view.findViewById(R.id.fb_card_media);
        Button button = (Button) view.findViewById(R.id.fb_card_cta);
        FrameLayout adChoicesContainer = (FrameLayout) view.findViewById(R.id.fb_card_ad_choices);
        button.setText(nativeAd.getAdCallToAction());
        button.setVisibility(View.VISIBLE);
        titleView.setText(nativeAd.getAdTitle());
        bodyView.setText(nativeAd.getAdBody());
        if (TextUtils.isEmpty(nativeAd.getAdBody())) {
            bodyView.setVisibility(View.GONE);
        } else {
            bodyView.setVisibility(View.VISIBLE);
        }
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), iconView);
        NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
        int width = adCoverImage.getWidth();
        int dimension = (int) getResources().getDimension(R.dimen.facebook_ad_cover_default_width);
        mediaView.setLayoutParams(new FrameLayout.LayoutParams(dimension, (int) ((double) dimension / width * adCoverImage.getHeight())));
        mediaView.setNativeAd(nativeAd);
        adChoicesContainer.removeView(adChoicesAlt);
        adChoicesAlt = new AdChoicesView(this, nativeAd, true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(BatteryTimeUtils.dpToPx(this, 24),
                BatteryTimeUtils.dpToPx(this, 24));
        params.gravity = Gravity.RIGHT;
        adChoicesContainer.addView(adChoicesAlt, params);
        nativeAd.registerViewForInteraction(view);
    }

    /**
     * Reads the Wi-Fi state and stores it in wifiState, which toggleWifi later reads.
     */
    public void initWifi() {
        wifiIcon = (ImageView) findViewById(R.id.tile_wifi_icon);
        wifiLabel = (TextView) findViewById(R.id.tile_wifi_label);
        wifiState = BatteryUtils.getWifiState(this);
        // Enabled is shown as accent, disabled as muted, and every other state as dim.
        if (WifiManager.WIFI_STATE_ENABLED == wifiState) {
            wifiIcon.setImageResource(R.drawable.tile_wifi_on);
            tintTextAccent(wifiLabel);
        } else if (WifiManager.WIFI_STATE_DISABLED == wifiState) {
            wifiIcon.setImageResource(R.drawable.tile_wifi_off);
            tintTextMuted(wifiLabel);
        } else {
            wifiIcon.setImageResource(R.drawable.tile_wifi_changing);
            tintTextDim(wifiLabel);
        }
    }

    /**
     * Sets the label to the tile_text_off color state list, used for tiles that are off.
     */
    public void tintTextMuted(TextView textView) {
        ColorStateList colorStateList = getResources().getColorStateList(R.color.tile_text_off);
        if (colorStateList != null) {
            textView.setTextColor(colorStateList);
        }
    }

    public void toggleWifi() {
        // The icon is dimmed before the branch runs. The branch reads wifiState as
        // initWifi last loaded it, and only the enabled state is treated as on.
        wifiIcon.setImageResource(R.drawable.tile_wifi_changing);
        tintTextDim(wifiLabel);
        if (WifiManager.WIFI_STATE_ENABLED == wifiState) {
            Toast.makeText(this, R.string.wlan_is_closing, Toast.LENGTH_SHORT).show();
            BatteryUtils.setWifiEnabled(this, false);
        } else {
            Toast.makeText(this, R.string.wlan_is_opening, Toast.LENGTH_LONG).show();
            BatteryUtils.setWifiEnabled(this, true);
        }
        // Re-reading the state right after the switch often sees the enabling or disabling state,
        // so the tile usually stays dim until the next refresh.
        initWifi();
    }

    /**
     * Caches the mobile data state in mobileDataEnabled, which toggleMobileData reads to pick a
     * direction.
     */
    public void initMobileData() {
        mobileDataIcon = (ImageView) findViewById(R.id.tile_data_icon);
        mobileDataLabel = (TextView) findViewById(R.id.tile_data_label);
        mobileDataEnabled = BatteryUtils.isMobileDataEnabled(this, null);
        if (mobileDataEnabled) {
            mobileDataIcon.setImageResource(R.drawable.tile_data_on);
            tintTextAccent(mobileDataLabel);
        } else {
            mobileDataIcon.setImageResource(R.drawable.tile_data_off);
            tintTextMuted(mobileDataLabel);
        }
    }

    /**
     * The icon, the toast and the cached flag change only when the setter reports success; on
     * failure the tile stays as it was.
     */
    public void toggleMobileData() {
        if (mobileDataEnabled) {
            if (BatteryUtils.setMobileDataEnabled(this, false)) {
                mobileDataIcon.setImageResource(R.drawable.tile_data_off);
                tintTextMuted(mobileDataLabel);
                Toast.makeText(this, R.string.mobile_data_is_closing, Toast.LENGTH_SHORT).show();
                mobileDataEnabled = false;
            }
        } else if (BatteryUtils.setMobileDataEnabled(this, true)) {
            mobileDataIcon.setImageResource(R.drawable.tile_data_on);
            tintTextAccent(mobileDataLabel);
            Toast.makeText(this, R.string.mobile_data_is_opening, Toast.LENGTH_LONG).show();
            mobileDataEnabled = true;
        }
    }

    /**
     * Caches the ringer state in ringEnabled for toggleRing.
     */
    public void initRing() {
        ringIcon = (ImageView) findViewById(R.id.tile_ring_icon);
        ringLabel = (TextView) findViewById(R.id.tile_ring_label);
        ringEnabled = BatteryUtils.isRingerOn(this);
        if (ringEnabled) {
            ringIcon.setImageResource(R.drawable.tile_ring_on);
            tintTextAccent(ringLabel);
        } else {
            ringIcon.setImageResource(R.drawable.tile_ring_off);
            tintTextMuted(ringLabel);
        }
    }

    /**
     * Updates the icon and the toast before it calls the setter, then flips the cached flag. The
     * flag is not checked against the system afterwards.
     */
    public void toggleRing() {
        if (ringEnabled) {
            ringIcon.setImageResource(R.drawable.tile_ring_off);
            tintTextMuted(ringLabel);
            Toast.makeText(this, R.string.ring_is_closing, Toast.LENGTH_SHORT).show();
            // The current vibrate state is read at the moment of the toggle and passed to the setter.
            BatteryUtils.setRinger(this, false, BatteryUtils.isVibrateOn(this));
            ringEnabled = false;
        } else {
            ringIcon.setImageResource(R.drawable.tile_ring_on);
            tintTextAccent(ringLabel);
            Toast.makeText(this, R.string.ring_is_opening, Toast.LENGTH_SHORT).show();
            BatteryUtils.setRinger(this, true, BatteryUtils.isVibrateOn(this));
            ringEnabled = true;
        }
    }

    /**
     * Only this init method checks its icon for null before using it.
     */
    public void initRotation() {
        rotationIcon = (ImageView) findViewById(R.id.tile_rotation_icon);
        rotationLabel = (TextView) findViewById(R.id.tile_rotation_label);
        autoRotateEnabled = BatteryUtils.isAutoRotate(this);
        if (rotationIcon != null) {
            if (autoRotateEnabled) {
                rotationIcon.setImageResource(R.drawable.tile_rotation_on);
                tintTextAccent(rotationLabel);
            } else {
                rotationIcon.setImageResource(R.drawable.tile_rotation_off);
                tintTextMuted(rotationLabel);
            }
        }
    }

    /**
     * Passes 0 to turn auto-rotate off and 1 to turn it on, then flips the cached flag.
     */
    public void toggleRotation() {
        if (autoRotateEnabled) {
            rotationIcon.setImageResource(R.drawable.tile_rotation_off);
            tintTextMuted(rotationLabel);
            Toast.makeText(this, R.string.rotation_is_closing, Toast.LENGTH_SHORT).show();
            BatteryUtils.setAutoRotate(this, 0);
            autoRotateEnabled = false;
        } else {
            rotationIcon.setImageResource(R.drawable.tile_rotation_on);
            tintTextAccent(rotationLabel);
            Toast.makeText(this, R.string.rotation_is_opening, Toast.LENGTH_SHORT).show();
            BatteryUtils.setAutoRotate(this, 1);
            autoRotateEnabled = true;
        }
    }

    /**
     * Only 15 s, 1 min and 10 min count as known values and are tinted as on; any other timeout
     * gets the other icon and the muted tint.
     */
    public void initTimeout() {
        timeoutIcon = (ImageView) findViewById(R.id.tile_timeout_icon);
        timeoutLabel = (TextView) findViewById(R.id.tile_timeout_label);
        timeoutValue = BatteryUtils.getScreenTimeout(this);
        if (15000 == timeoutValue) {
            timeoutIcon.setImageResource(R.drawable.tile_timeout_15s);
            tintTextAccent(timeoutLabel);
        } else if (60000 == timeoutValue) {
            timeoutIcon.setImageResource(R.drawable.tile_timeout_1m);
            tintTextAccent(timeoutLabel);
        } else if (600000 == timeoutValue) {
            timeoutIcon.setImageResource(R.drawable.tile_timeout_10m);
            tintTextAccent(timeoutLabel);
        } else {
            timeoutIcon.setImageResource(R.drawable.tile_timeout_other);
            tintTextMuted(timeoutLabel);
        }
    }

    /**
     * Cycles 15 s to 1 min to 10 min and back to 15 s. Any other value jumps to 15 s. Only that
     * last branch re-tints the label, because the known values are already tinted as on.
     */
    public void cycleTimeout() {
        if (15000 == timeoutValue) {
            timeoutIcon.setImageResource(R.drawable.tile_timeout_1m);
            Toast.makeText(this, R.string.timeout_set_to_1m, Toast.LENGTH_SHORT).show();
            BatteryUtils.setScreenTimeout(this, 60000);
            timeoutValue = 60000;
        } else if (60000 == timeoutValue) {
            timeoutIcon.setImageResource(R.drawable.tile_timeout_10m);
            Toast.makeText(this, R.string.timeout_set_to_10m, Toast.LENGTH_SHORT).show();
            BatteryUtils.setScreenTimeout(this, 600000);
            timeoutValue = 600000;
        } else if (600000 == timeoutValue) {
            timeoutIcon.setImageResource(R.drawable.tile_timeout_15s);
            Toast.makeText(this, R.string.timeout_set_to_15s, Toast.LENGTH_SHORT).show();
            BatteryUtils.setScreenTimeout(this, 15000);
            timeoutValue = 15000;
        } else {
            timeoutIcon.setImageResource(R.drawable.tile_timeout_15s);
            Toast.makeText(this, R.string.timeout_set_to_15s, Toast.LENGTH_SHORT).show();
            BatteryUtils.setScreenTimeout(this, 15000);
            tintTextAccent(timeoutLabel);
            timeoutValue = 15000;
        }
    }

    /**
     * Caches the vibrate state in vibrateEnabled for toggleVibrate.
     */
    public void initVibrate() {
        vibrateIcon = (ImageView) findViewById(R.id.tile_vibrate_icon);
        vibrateLabel = (TextView) findViewById(R.id.tile_vibrate_label);
        vibrateEnabled = BatteryUtils.isVibrateOn(this);
        if (vibrateEnabled) {
            vibrateIcon.setImageResource(R.drawable.tile_vibrate_on);
            tintTextAccent(vibrateLabel);
        } else {
            vibrateIcon.setImageResource(R.drawable.tile_vibrate_off);
            tintTextMuted(vibrateLabel);
        }
    }

    public void toggleVibrate() {
        if (vibrateEnabled) {
            vibrateIcon.setImageResource(R.drawable.tile_vibrate_off);
            tintTextMuted(vibrateLabel);
            Toast.makeText(this, R.string.vibrate_is_closing, Toast.LENGTH_SHORT).show();
            // The inverse of the current ring state is passed, read at the moment of the
            // toggle.
            BatteryUtils.setVibrate(this, false, !BatteryUtils.isRingerOn(this));
            vibrateEnabled = false;
        } else {
            vibrateIcon.setImageResource(R.drawable.tile_vibrate_on);
            tintTextAccent(vibrateLabel);
            Toast.makeText(this, R.string.vibrate_is_opening, Toast.LENGTH_SHORT).show();
            BatteryUtils.setVibrate(this, true, !BatteryUtils.isRingerOn(this));
            vibrateEnabled = true;
        }
    }

    /**
     * Only shows the airplane mode state. The tile opens the system settings through onClick
     * instead of switching the mode.
     */
    public void initAirplane() {
        airplaneIcon = (ImageView) findViewById(R.id.tile_screen_lock_icon);
        airplaneLabel = (TextView) findViewById(R.id.tile_screen_lock_label);
        if (BatteryUtils.isAirplaneModeOn(this)) {
            airplaneIcon.setImageResource(R.drawable.tile_screen_lock_on);
            tintTextAccent(airplaneLabel);
        } else {
            airplaneIcon.setImageResource(R.drawable.tile_screen_lock_off);
            tintTextMuted(airplaneLabel);
        }
    }

    /**
     * A first press shows the quit hint and stores its time. For example, a second press 1500 ms
     * later finishes the activity and posts ExitTask to run 200 ms after that, while a press 2500
     * ms later only shows the hint again.
     */
    @Override
    public void onBackPressed() {
        long time = new Date().getTime();
        // An open drawer is closed first, and that press does not count toward exiting.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else if (time - lastBackPressTime < 2000L) {
            finish();
            new Handler().postDelayed(new ExitTask(this), 200L);
        } else {
            lastBackPressTime = time;
            if (!isFinishing()) {
                Toast.makeText(this, getResources().getString(R.string.quithint), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Dispatches every tile and panel click by view id. Tiles switch settings in place, while the
     * other panels open other activities.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_apps_layout:
                showMobVistaWall();
                break;
            case R.id.power_mode_layout:
                startActivity(new Intent(this, PowerModeActivity.class));
                break;
            case R.id.tile_wifi:
                toggleWifi();
                break;
            case R.id.tile_data:
                toggleMobileData();
                break;
            case R.id.tile_gps:
                openLocationSettings();
                break;
            case R.id.tile_bluetooth:
                toggleBluetooth();
                break;
            case R.id.tile_vibrate:
                toggleVibrate();
                break;
            case R.id.tile_brightness:
                cycleBrightness();
                break;
            case R.id.tile_timeout:
                cycleTimeout();
                break;
            case R.id.tile_screen_lock:
                openAirplaneModeSettings();
                break;
            case R.id.tile_ring:
                toggleRing();
                break;
            case R.id.tile_rotation:
                toggleRotation();
                break;
            case R.id.tile_sync:
                toggleSync();
                break;
            case R.id.settings_icon:
                startActivity(new Intent(this, SettingActivity.class));
                // The settings screen slides in from the right while this screen holds still.
                overridePendingTransition(R.anim.enter_from_right, R.anim.hold);
                break;
            case R.id.boost_panel:
                startActivity(new Intent(this, GiftActivity.class));
                break;
            case R.id.charge_button_layout:
                startActivity(new Intent(this, ChargeActivity.class));
                break;
            case R.id.optimize_button_layout:
                // Clearing the list makes the next onResume start appScanTask again and
                // re-evaluate the status badge.
                excludedPackages = null;
                startActivity(new Intent(this, BatterySaverActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the screen in order: layout, launch source, country lookup, ad refresh interval,
     * views, ads, then the handler and runnables. It ends with one entry analytics event, whose
     * name depends on whether the launch extra "from" was "toolbar".
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        DebugLog.logMessage("MainActivity-onCreate");
        launchSource = getIntent().getStringExtra("from");
        countryProvider = new LocationInfo(this);
        adRefreshInterval = 60000L;
        // The stored interval is in seconds. For example, 90 gives 90000 ms, and 0 or less keeps
        // the 60000 ms default.
        long refreshSeconds = AppHelper.getAdReqInterval(this, 1);
        if (refreshSeconds > 0L) {
            adRefreshInterval = refreshSeconds * 1000L;
        }
        // initViews must come before initAllAds, because the show and hide methods used during ad
        // loading reach the content views that initViews finds.
        initViews();
        initData();
        initAllAds();
        mainHandler = new AnimationHandler(this);
        appScanTask = new CountMessageRunnable(this);
        bluetoothToggleTask = new DelayMessageRunnable(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("country", countryProvider.getCountry());
        if ("toolbar".equals(launchSource)) {
            MobclickAgent.onEvent(this, "notification_entry_main_activity_count", map);
        } else {
            MobclickAgent.onEvent(this, "entry_main_activity_count", map);
        }
    }

    /**
     * Destroys each ad object that still exists and nulls its field before calling
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        if (adMobBanner != null) {
            adMobBanner.destroy();
            adMobBanner = null;
        }
        if (facebookNativeAd != null) {
            facebookNativeAd.destroy();
            facebookNativeAd = null;
        }
        if (facebookNativeAd2 != null) {
            facebookNativeAd2.destroy();
            facebookNativeAd2 = null;
        }
        if (adMobBanner2 != null) {
            adMobBanner2.destroy();
            adMobBanner2 = null;
        }
        if (mobVistaNative != null) {
            mobVistaNative.release();
            mobVistaNative = null;
        }
        super.onDestroy();
    }

    /**
     * Any drawer item click only closes the drawer.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        drawerLayout.closeDrawer(drawerList);
    }

    /**
     * Undoes what onResume set up: the page and session tracking, and the battery receiver if it
     * is registered.
     */
    @Override
    protected void onPause() {
        super.onPause();
        DebugLog.logMessage("MainActivity-onPause");
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
        com.a.a.x.c();
        if (receiverRegistered) {
            unregisterReceiver(batteryReceiver);
            receiverRegistered = false;
        }
        resumed = false;
    }

    /**
     * Runs on every return to the screen: tracking, battery receiver, ad refresh, tile refresh,
     * app scan, the boost and more-apps panels, the red dot and a screen-view hit.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.logMessage("MainActivity-onResume");
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        com.a.a.x.b();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.BATTERY_CHANGED");
        // Registered here and unregistered in onPause, so battery updates arrive only while the
        // screen is in the foreground.
        registerReceiver(batteryReceiver, filter);
        receiverRegistered = true;
        resumed = true;
        resumeTime = System.currentTimeMillis();
        // Reload ads only after the refresh interval and when no load is running.
        if (resumeTime - lastAdRefreshTime >= adRefreshInterval && !adLoading) {
            lastAdRefreshTime = resumeTime;
            adSourceIndex = 0;
            startAdLoading();
            // The native preload runs only when a new ad round starts.
            preloadMobVista();
        }
        preloadMobVistaWall();
        refreshAllSettings();
        // The capacity reading is truncated to an int.
        batteryCapacity = (int) BatteryUtils.getBatteryCapacity(this);
        // This is only true before the first scan has filled excludedPackages, or after the
        // mode-options click cleared it.
        if (excludedPackages == null) {
            new Thread(appScanTask).start();
            if (countIssues() > 0) {
                statusText.setVisibility(View.VISIBLE);
            }
        }
        // When boost_charging is true, the more-apps entry replaces the boost panel. When it is
        // false, the boost panel shows and the stored tip time is reset to 0.
        if ((Boolean) AppHelper.getPreference(this, "config", "boost_charging", Boolean.class,
                Boolean.valueOf(false))) {
            boostPanel.setVisibility(View.GONE);
            moreAppsLayout.setVisibility(View.VISIBLE);
        } else {
            boostPanel.setVisibility(View.VISIBLE);
            moreAppsLayout.setVisibility(View.GONE);
            AppHelper.setPreference(this, "config", "mv_appwwall_tip_time", Long.valueOf(0L));
        }
        long tipTime = (Long) AppHelper.getPreference(this, "config", "mv_appwwall_tip_time", Long.class,
                Integer.valueOf(0));
        // 3600000 ms is one hour. For example, a tip time 30 minutes ago hides the dot, while a
        // tip time of 0 shows it.
        if (System.currentTimeMillis() - tipTime >= 3600000L) {
            ((ImageView) findViewById(R.id.more_apps_dot)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) findViewById(R.id.more_apps_dot)).setVisibility(View.GONE);
        }
        // Sends one screen-view hit under TAG on every resume.
        Tracker tracker = FastChargeApplication.instance.getTracker();
        tracker.setScreenName(TAG);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Hands off to the system settings screen. The airplane tile refreshes on the next onResume.
     */
    public void openAirplaneModeSettings() {
        BatteryUtils.openAirplaneModeSettings(this);
    }

    /**
     * Reads the Bluetooth state directly each time and caches nothing; toggleBluetooth reads the
     * live state too.
     */
    public void initBluetooth() {
        bluetoothIcon = (ImageView) findViewById(R.id.tile_bluetooth_icon);
        bluetoothLabel = (TextView) findViewById(R.id.tile_bluetooth_label);
        if (BatteryUtils.isBluetoothEnabled()) {
            bluetoothIcon.setImageResource(R.drawable.tile_bluetooth_on);
            tintTextAccent(bluetoothLabel);
        } else {
            bluetoothIcon.setImageResource(R.drawable.tile_bluetooth_off);
            tintTextMuted(bluetoothLabel);
        }
    }

    public void toggleBluetooth() {
        // Taps are ignored while bluetoothToggleState is 0. The state is set to 0 here before
        // bluetoothToggleTask starts on its own thread.
        if (BatteryUtils.isBluetoothEnabled() && bluetoothToggleState == 1) {
            bluetoothIcon.setImageResource(R.drawable.tile_bluetooth_off);
            tintTextMuted(bluetoothLabel);
            Toast.makeText(this, R.string.bluetooth_is_closing, Toast.LENGTH_SHORT).show();
            BatteryUtils.setBluetoothEnabled(false);
            bluetoothToggleState = 0;
            new Thread(bluetoothToggleTask).start();
        } else if (!BatteryUtils.isBluetoothEnabled() && bluetoothToggleState == 1) {
            bluetoothIcon.setImageResource(R.drawable.tile_bluetooth_on);
            tintTextAccent(bluetoothLabel);
            Toast.makeText(this, R.string.bluetooth_is_opening, Toast.LENGTH_SHORT).show();
            BatteryUtils.setBluetoothEnabled(true);
            bluetoothToggleState = 0;
            new Thread(bluetoothToggleTask).start();
        }
    }

    /**
     * Snaps a manual reading to three levels: below 70 becomes 26, below 230 becomes 127, and
     * anything else becomes 255. For example, a reading of 100 becomes 127, so the next tap sets
     * 255.
     */
    public void initBrightness() {
        brightnessIcon = (ImageView) findViewById(R.id.tile_brightness_icon);
        brightnessLabel = (TextView) findViewById(R.id.tile_brightness_label);
        brightnessValue = BatteryUtils.getBrightness(this);
        brightnessAuto = BatteryUtils.isAutoBrightness(this);
        if (brightnessAuto) {
            brightnessIcon.setImageResource(R.drawable.tile_brightness_auto);
            tintTextAccent(brightnessLabel);
        } else if (brightnessValue < 70) {
            brightnessIcon.setImageResource(R.drawable.tile_brightness_low);
            tintTextMuted(brightnessLabel);
            brightnessValue = 26;
        } else if (brightnessValue < 230) {
            brightnessIcon.setImageResource(R.drawable.tile_brightness_mid);
            tintTextAccent(brightnessLabel);
            brightnessValue = 127;
        } else {
            brightnessIcon.setImageResource(R.drawable.tile_brightness_high);
            tintTextAccent(brightnessLabel);
            brightnessValue = 255;
        }
    }

    /**
     * Gives the view a light gray ripple overlay at 0.3 alpha.
     */
    public void setRippleView(View view) {
        RippleBuilder.with(view).color(Color.parseColor("#CCCCCC")).alpha(0.3F).overlay(true).duration(50).fadeDuration(20).create();
    }

    /**
     * Cycles auto to low (26, manual mode) to mid (127) to high (255) and back to auto. When it
     * returns to auto, it stores 26 and switches auto mode on, so the next round starts from low
     * again.
     */
    public void cycleBrightness() {
        if (brightnessAuto) {
            brightnessIcon.setImageResource(R.drawable.tile_brightness_low);
            tintTextMuted(brightnessLabel);
            Toast.makeText(this, R.string.set_screen_low, Toast.LENGTH_SHORT).show();
            BatteryUtils.setBrightness(this, 26);
            BatteryUtils.setBrightnessManual(this);
            brightnessAuto = false;
            brightnessValue = 26;
        } else if (brightnessValue == 26) {
            brightnessIcon.setImageResource(R.drawable.tile_brightness_mid);
            tintTextAccent(brightnessLabel);
            Toast.makeText(this, R.string.set_screen_mid, Toast.LENGTH_SHORT).show();
            BatteryUtils.setBrightness(this, 127);
            brightnessValue = 127;
        } else if (brightnessValue == 127) {
            brightnessIcon.setImageResource(R.drawable.tile_brightness_high);
            Toast.makeText(this, R.string.set_screen_high, Toast.LENGTH_SHORT).show();
            BatteryUtils.setBrightness(this, 255);
            brightnessValue = 255;
        } else if (brightnessValue == 255) {
            brightnessIcon.setImageResource(R.drawable.tile_brightness_auto);
            Toast.makeText(this, R.string.set_screen_auto, Toast.LENGTH_SHORT).show();
            BatteryUtils.setBrightness(this, 26);
            brightnessValue = 26;
            BatteryUtils.setBrightnessAuto(this);
            brightnessAuto = true;
        }
    }

    /**
     * Caches the auto-sync state in syncEnabled for toggleSync.
     */
    public void initSync() {
        syncIcon = (ImageView) findViewById(R.id.tile_sync_icon);
        syncLabel = (TextView) findViewById(R.id.tile_sync_label);
        syncEnabled = BatteryUtils.isAutoSyncEnabled();
        if (syncEnabled) {
            syncIcon.setImageResource(R.drawable.tile_sync_on);
            tintTextAccent(syncLabel);
        } else {
            syncIcon.setImageResource(R.drawable.tile_sync_off);
            tintTextMuted(syncLabel);
        }
    }

    public void toggleSync() {
        if (syncEnabled) {
            syncIcon.setImageResource(R.drawable.tile_sync_off);
            tintTextMuted(syncLabel);
            Toast.makeText(this, R.string.sync_is_closing, Toast.LENGTH_SHORT).show();
            BatteryUtils.setAutoSync(false);
            syncEnabled = false;
        } else {
            syncIcon.setImageResource(R.drawable.tile_sync_on);
            tintTextAccent(syncLabel);
            Toast.makeText(this, R.string.sync_is_opening, Toast.LENGTH_SHORT).show();
            BatteryUtils.setAutoSync(true);
            syncEnabled = true;
        }
    }

    /**
     * Only shows the location state; the tile opens the system location settings through onClick.
     */
    public void initGps() {
        gpsIcon = (ImageView) findViewById(R.id.tile_gps_icon);
        gpsLabel = (TextView) findViewById(R.id.tile_gps_label);
        if (BatteryUtils.isLocationEnabled(this)) {
            gpsIcon.setImageResource(R.drawable.tile_gps_on);
            tintTextAccent(gpsLabel);
        } else {
            gpsIcon.setImageResource(R.drawable.tile_gps_off);
            tintTextMuted(gpsLabel);
        }
    }

    public void openLocationSettings() {
        BatteryUtils.openLocationSettings(this);
    }

    /**
     * Shows the optimized panel in place of the normal layout, sets the title text and its high
     * color, shows the hint and switches the status background.
     */
    public void showOptimizedState() {
        optimizedPanel2.setVisibility(View.VISIBLE);
        normalLayout.setVisibility(View.GONE);
        titleText.setText(getResources().getString(R.string.Immediate_repair));
        titleText.setTextColor(getResources().getColor(R.color.level_high));
        optimizedHint.setVisibility(View.VISIBLE);
        statusText.setBackgroundResource(R.drawable.status_bg_optimized);
    }

    /**
     * Reverses showOptimizedState: it shows the normal layout, sets the button title and makes
     * statusText visible, but leaves the title color and status background to the caller.
     */
    public void showNormalState() {
        optimizedPanel2.setVisibility(View.GONE);
        normalLayout.setVisibility(View.VISIBLE);
        titleText.setText(getResources().getString(R.string.main_text_optimize_button));
        statusText.setVisibility(View.VISIBLE);
        optimizedHint.setVisibility(View.GONE);
    }
}
