/*
 * Splash screen that plays a GIF, starts the charging service, records entry analytics and decides
 * whether to show an interstitial ad before moving on. Returning users see at most 3 interstitials
 * a day, tracked by a stored day string and count in the "config" preferences. New users get no
 * attempt until their first pause clears the new-user flag. The ad is shown at once when the
 * service's shared manager already has one loaded; otherwise pendingInterstitial marks it for a
 * later showInterstitial call. Navigation follows from onAdDismissed after an ad, or from
 * showInterstitial when none is shown, and routes by the "from" and "to" intent extras.
 */
package com.teltator.fastcharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.teltator.fastcharge.R;
import com.teltator.fastcharge.callback.AdCallback;
import com.teltator.fastcharge.model.LocationInfo;
import com.teltator.fastcharge.receiver.InterstitialAdManager;
import com.teltator.fastcharge.service.PowerFastChargeService;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.DebugLog;
import com.teltator.fastcharge.util.StringUtils;
import com.teltator.fastcharge.view.gif.GifImageType;
import com.teltator.fastcharge.view.gif.GifSplashView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class SplashActivity extends Activity implements
        AdCallback {

    private static final String logTag = SplashActivity.class.getSimpleName();

    /**
     * Value of the "from" extra; it picks the branch in navigateNext and may be null.
     */
    private String fromSource;

    /**
     * Value of the "to" extra, read only when fromSource is "toolbar".
     */
    private String toTarget;

    private Handler handler;

    private GifSplashView gifView;

    private FrameLayout container;

    /**
     * Task posted 4000 ms after creation; it is kept in a field so onDestroy can remove it.
     */
    private Runnable timeoutTask;

    /**
     * True only between onAdDisplayed and onAdDismissed. While it is set,
     * showInterstitial does nothing, so navigation waits for the close callback.
     */
    private boolean adShown = false;

    private InterstitialAdManager interstitialAd;

    /**
     * Set when an ad should be tried but none was ready in onCreate; showInterstitial then tries
     * again instead of navigating straight away.
     */
    private boolean pendingInterstitial = false;

    /**
     * Code sent with the interstitial error event: 0 by default, 1000 for a new user, 1001 when
     * today's cap is reached, 1002 when no ad manager exists, 1003 when the manager has no loaded
     * ad.
     */
    private int adErrorCode = 0;

    private LocationInfo countryProvider;

    /**
     * Read from the "is_new_user" preference, which defaults to true and is cleared at the first
     * onPause.
     */
    private boolean newUser = true;

    /**
     * Counts each shown interstitial toward the daily cap. When the stored day is today the count
     * goes up by one, e.g. 2 becomes 3; a different or missing day resets the day to today and the
     * count to 1.
     */
    @Override
    public void onAdDisplayed() {
        adShown = true;
        String showDay = (String) AppHelper.getPreference(SplashActivity.this, "config", "splash_int_show_day", String.class, "");
        String today = AppHelper.getCurrentDate();
        if (!StringUtils.isEmpty(showDay) && showDay.equals(today)) {
            int showCount = (Integer) AppHelper.getPreference(SplashActivity.this, "config", "splash_int_show_count", Integer.class, 0);
            showCount++;
            AppHelper.setPreference(this, "config", "splash_int_show_count", showCount);
        } else {
            AppHelper.setPreference(SplashActivity.this, "config", "splash_int_show_day", today);
            AppHelper.setPreference(SplashActivity.this, "config", "splash_int_show_count", 1);
        }
    }

    /**
     * Navigation after an ad waits for this close callback, so the user reaches the next screen
     * only after dismissing the ad.
     */
    @Override
    public void onAdDismissed() {
        adShown = false;
        navigateNext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.logMessage("SplashActivity-onCreate");
        // requestWindowFeature must come before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        fromSource = getIntent().getStringExtra("from");
        toTarget = getIntent().getStringExtra("to");
        container = (FrameLayout) findViewById(R.id.container);
        gifView = new GifSplashView(this);
        gifView.setGifImage(R.drawable.splash);
        gifView.setGifImageType(GifImageType.COVER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        container.addView(gifView, layoutParams);
        Intent powerServiceIntent = new Intent(this, PowerFastChargeService.class);
        FastChargeApplication.serviceStartSource = 1;
        startService(powerServiceIntent);
        countryProvider = new LocationInfo(SplashActivity.this);
        HashMap<String, String> stat = new HashMap<String, String>();
        stat.put("country", countryProvider.getCountry());
        MobclickAgent.onEvent(SplashActivity.this, "entry_splash_activity_count", stat);
        Tracker t = FastChargeApplication.instance.getTracker();
        t.setScreenName(logTag);
        t.send(new HitBuilders.ScreenViewBuilder().build());
        handler = new Handler();
        timeoutTask = new SplashDelayTask(this, this);
        handler.postDelayed(timeoutTask, 4000);
        // The default of true makes a missing preference count as a new user.
        newUser = (Boolean) AppHelper.getPreference(SplashActivity.this, "config", "is_new_user", Boolean.class, true);
        // New users get no ad attempt: pendingInterstitial stays false, so showInterstitial only
        // reports code 1000 and navigates.
        if (newUser) {
            adErrorCode = 1000; //新用户
        } else {
            String showDay = (String) AppHelper.getPreference(SplashActivity.this, "config", "splash_int_show_day", String.class, "");
            String today = AppHelper.getCurrentDate();
            // When the stored day is today, the count is checked against the cap of 3: counts 0, 1
            // and 2 allow an attempt, and 3 gives code 1001.
            if (!StringUtils.isEmpty(showDay) && showDay.equals(today)) {
                int showCount = (Integer) AppHelper.getPreference(SplashActivity.this, "config", "splash_int_show_count", Integer.class, 0);
                if (showCount < 3) {
                    // The manager comes from the service's static getter and may be null; setting
                    // this activity as its callback before showing lets onAdDisplayed and
                    // onAdDismissed run here.
                    interstitialAd = PowerFastChargeService.getInterstitialAdManager();
                    DebugLog.logMessage("SplashActivity---2--");
                    if (interstitialAd != null) {
                        interstitialAd.setCallback(this);
                        // With an ad ready it is shown now; otherwise the attempt is left to
                        // showInterstitial by setting pendingInterstitial.
                        if (interstitialAd.hasLoadedAd()) {
                            interstitialAd.showInterstitial();
                        } else {
                            pendingInterstitial = true;
                        }
                    } else {
                        pendingInterstitial = true;
                    }
                } else {
                    adErrorCode = 1001; //今日展示次数已达上限
                }
            } else {
                // New day: reset the count to 0 before trying. onAdDisplayed then raises it
                // to 1.
                AppHelper.setPreference(SplashActivity.this, "config", "splash_int_show_day", today);
                AppHelper.setPreference(SplashActivity.this, "config", "splash_int_show_count", 0);
                // Same attempt as in the same-day case, made after the reset above.
                interstitialAd = PowerFastChargeService.getInterstitialAdManager();
                DebugLog.logMessage("SplashActivity---1--");
                if (interstitialAd != null) {
                    interstitialAd.setCallback(this);
                    if (interstitialAd.hasLoadedAd()) {
                        interstitialAd.showInterstitial();
                    } else {
                        pendingInterstitial = true;
                    }
                } else {
                    pendingInterstitial = true;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
        gifView.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(logTag);
        MobclickAgent.onPause(this);
        // The new-user flag is stored as false on the first pause, so the next launch takes the
        // returning-user path with its daily cap.
        if (newUser) {
            AppHelper.setPreference(SplashActivity.this, "config", "is_new_user", false);
            newUser = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(logTag);
        MobclickAgent.onResume(this);
    }

    /**
     * Stops the GIF, then either shows a pending interstitial or logs why none was shown and
     * navigates on. A deferred attempt fetches the manager again if onCreate found none, giving
     * 1002 when it is still missing or 1003 when it has no loaded ad. A successful show returns
     * early and leaves navigation to onAdDismissed. Without a deferred attempt, adErrorCode keeps
     * whatever onCreate set, such as 1000 or 1001.
     */
    final void showInterstitial() {
        if (gifView != null) {
            gifView.stop();
        }
        if (!adShown) {
            if (pendingInterstitial) {
                if (interstitialAd == null) {
                    interstitialAd = PowerFastChargeService.getInterstitialAdManager();
                    DebugLog.logMessage("SplashActivity---3--");
                    if (interstitialAd != null) {
                        interstitialAd.setCallback(this);
                        if (interstitialAd.hasLoadedAd()) {
                            interstitialAd.showInterstitial();
                            return;
                        } else {
                            adErrorCode = 1003;
                        }
                    } else {
                        adErrorCode = 1002;
                    }
                } else {
                    if (interstitialAd != null && interstitialAd.hasLoadedAd()) {
                        DebugLog.logMessage("SplashActivity---4--");
                        interstitialAd.showInterstitial();
                        return;
                    } else {
                        adErrorCode = 1003;
                    }

                }
            }
            // Reached in every case where no ad was shown: the error event carries adErrorCode and
            // the country, then navigation continues.
            HashMap<String, String> stat = new HashMap<String, String>();
            stat.put("adError", (adErrorCode + ""));
            stat.put("country", countryProvider.getCountry());
            MobclickAgent.onEvent(SplashActivity.this, "splashactivity_Interstitial_error_count", stat);
            navigateNext();
        }
    }

    /**
     * Routes by fromSource and toTarget, and every branch finishes the splash. A null or unknown
     * fromSource takes the app-icon branch: a launcher start with no extras logs the app-icon
     * event and opens MainActivity. Each known route logs its own entry event with the country and
     * passes its source on as the "from" extra.
     */
    private void navigateNext() {
        if ("mode_switch".equals(fromSource)) {
            HashMap<String, String> stat = new HashMap<String, String>();
            stat.put("country", countryProvider.getCountry());
            MobclickAgent.onEvent(
                    SplashActivity.this,
                    "entry_splash_activity_mw_powermode_count",
                    stat);
            Intent powerModeIntent = new Intent(SplashActivity.this,
                    PowerModeActivity.class);
            // SINGLE_TOP reuses PowerModeActivity when it is already on top instead of stacking a
            // second copy.
            powerModeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // 设置从哪里启动
            powerModeIntent.putExtra("from", "mode_switch");
            startActivity(powerModeIntent);
            finish();
        } else if ("toolbar".equals(fromSource)) {
            // 如果toTarget为MainActivity时启动MainActivity
            if ("MainActivity".equals(toTarget)) {
                HashMap<String, String> stat = new HashMap<String, String>();
                stat.put("country", countryProvider.getCountry());
                MobclickAgent.onEvent(
                        SplashActivity.this,
                        "entry_splash_activity_tb_main_count",
                        stat);
                Intent mainIntent = new Intent(SplashActivity.this,
                        MainActivity.class);
                // CLEAR_TASK together with NEW_TASK clears the existing task first, so
                // MainActivity becomes the only activity in the task.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mainIntent.putExtra("from", "toolbar");
                startActivity(mainIntent);
                finish();
            } else if ("ChargeActivity".equals(toTarget)) {
                HashMap<String, String> stat = new HashMap<String, String>();
                stat.put("country", countryProvider.getCountry());
                MobclickAgent.onEvent(
                        SplashActivity.this,
                        "entry_splash_activity_tb_charge_count",
                        stat);
                Intent chargeIntent = new Intent(SplashActivity.this,
                        ChargeActivity.class);
                chargeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                chargeIntent.putExtra("from", "toolbar");
                startActivity(chargeIntent);
                finish();
            } else if ("PowerModeActivity".equals(toTarget)) {
                HashMap<String, String> stat = new HashMap<String, String>();
                stat.put("country", countryProvider.getCountry());
                MobclickAgent.onEvent(
                        SplashActivity.this,
                        "entry_splash_activity_tb_powermode_count",
                        stat);
                Intent powerModeIntent = new Intent(SplashActivity.this,
                        PowerModeActivity.class);
                powerModeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                powerModeIntent.putExtra("from", "toolbar");
                startActivity(powerModeIntent);
                finish();
            } else if ("BatterySaverActivity".equals(toTarget)) {
                HashMap<String, String> stat = new HashMap<String, String>();
                stat.put("country", countryProvider.getCountry());
                MobclickAgent.onEvent(
                        SplashActivity.this,
                        "entry_splash_activity_tb_saver_count",
                        stat);
                Intent saverIntent = new Intent(SplashActivity.this,
                        BatterySaverActivity.class);
                saverIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                saverIntent.putExtra("from", "toolbar");
                startActivity(saverIntent);
                finish();
            } else {
                // An unrecognised toolbar target falls back to MainActivity with no flags, no
                // event and no "from" extra.
                startActivity(new Intent(SplashActivity.this,
                        MainActivity.class));
                finish();
            }
        } else {
            HashMap<String, String> stat = new HashMap<String, String>();
            stat.put("country", countryProvider.getCountry());
            MobclickAgent.onEvent(SplashActivity.this,
                    "entry_splash_activity_appicon_count", stat);
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }

}
