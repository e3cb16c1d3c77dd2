/*
 * Runs a full-screen charging screen that shows over the lock screen, with a clock, three
 * charging-speed indicators and one native ad card or, when no ad is shown, four fallback panels.
 * onCreate binds the views, binds to the charging service, measures the screen width and calls
 * setupAds, which builds the ordered list of ad networks and inflates one card container per
 * network. Each onResume registers two broadcast receivers and, once the request interval has
 * passed and no load is in flight, starts a round at index 0 of that list. Each loader sets
 * adLoading and hands its result to a listener object built with this activity. The show methods
 * make one container visible and hide the other three and the fallback panels, and loadAdSource
 * ends a round by clearing adLoading once the index passes the end of the list.
 */
package com.teltator.fastcharge.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAd.Image;
import com.facebook.ads.NativeAd.MediaCacheFlag;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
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
import com.teltator.fastcharge.receiver.ActivityCloseReceiver;
import com.teltator.fastcharge.service.PowerFastChargeService;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.BatteryTimeUtils;
import com.teltator.fastcharge.util.SharedPrefsHelper;
import com.teltator.fastcharge.util.StringUtils;
import com.teltator.fastcharge.view.WaveShape;
import com.teltator.fastcharge.view.SildingFinishLayout;
import com.teltator.fastcharge.view.StarFlashView;
import com.teltator.fastcharge.view.WaveLoadingView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FastChargeActivity extends Activity implements View.OnClickListener
{
    /**
     * Serves as the analytics page name, the Google Analytics screen name and a prefix in debug
     * messages.
     */
    static final String logTag = FastChargeActivity.class.getSimpleName();
    private TextView timeText;
    private TextView ampmText;
    private TextView weekdayText;
    private TextView dateText;
    private RelativeLayout wallButton;
    /**
     * The four fallback panels are shown by hideAdViews and hidden by every show method, so they
     * only appear while no ad card is visible.
     */
    private View fallbackPanelA;
    private View fallbackPanelB;
    private View fallbackPanelC;
    private View fallbackPanelD;
    WaveLoadingView waveLoadingView;
    TextView chargeStatusText;
    TextView chargeHintText;
    LinearLayout chargeInfoLayout;
    TextView chargeTimeText;
    TextView chargeRemainText;
    TextView chargeUnitText;
    TextView chargeSpeedText;
    TextView wallHintText;
    private View speedOption1;
    private View speedOption2;
    private View speedOption3;
    private StarFlashView starFlash1;
    private StarFlashView starFlash2;
    private StarFlashView starFlash3;

    /**
     * showFacebookAd compares this by identity with facebookAd, so an ad from an older load, which
     * loadFacebookAd has since replaced, is never bound.
     */
    Ad currentAd;
    private NativeAd facebookAd;
    private LinearLayout facebookAdContainer;
    private LinearLayout facebookAdInflated;
    private AdChoicesView adChoicesView;
    private LinearLayout infoPanel;
    private TextView infoText;
    AppLovinNativeAd applovinAd;
    private InlineCarouselCardMediaView applovinMediaView;
    private LinearLayout applovinAdContainer;
    private LinearLayout applovinAdView;
    private MvNativeHandler mobVistaNativeHandler;
    Campaign mobVistaCampaign;
    private LinearLayout mobVistaAdContainer;
    private LinearLayout mobVistaAdView;
    private MvWallHandler mobVistaWallHandler;
    private AdChoicesView adChoicesView2;
    private LinearLayout facebookAdContainer2;
    private LinearLayout facebookAdView2;
    /**
     * Plays the same identity role for facebookAd2 in showFacebookAd2.
     */
    Ad currentAd2;
    private NativeAd facebookAd2;
    com.teltator.fastcharge.model.LocationInfo countryHelper;
    /**
     * Display width in pixels, read once in onCreate; requestAd asks for no ad when it is under
     * 320.
     */
    int screenWidth;
    /**
     * Minimum gap between ad rounds started from onResume: 120000 ms by default, or the configured
     * interval in seconds times 1000.
     */
    long adRequestIntervalMs;
    /**
     * Position in adSources of the network being tried; onResume sets it to 0 for each new round
     * and loadAdSource sets it back to 0 when the list runs out.
     */
    int adSourceIndex;
    /**
     * Network names in the order they are tried; loadAdStrategy fills it and it is never left
     * empty.
     */
    private ArrayList<String> adSources;
    /**
     * Starting at 0 means the first onResume always passes the interval check, because the current
     * time minus 0 exceeds any interval.
     */
    long lastAdRequestTime = 0;
    public com.teltator.fastcharge.callback.AppDataStore dataStore;
    /**
     * True only between onResume and onPause.
     */
    boolean isResumed = false;
    /**
     * Set by each loader as it starts; while it is true onResume starts no new round, and
     * loadAdSource clears it when it runs past the end of the list.
     */
    boolean adLoading = false;
    /**
     * These flags make sure unregisterReceiver is only called for a receiver that is registered,
     * because unregistering one that is not throws IllegalArgumentException.
     */
    private boolean chargeReceiverRegistered = false;
    private boolean screenReceiverRegistered = false;
    /**
     * Registered in onResume for the finish-quick-charging action and unregistered in onPause.
     */
    public ActivityCloseReceiver chargeReceiver;
    /**
     * Used for the bindService call in onCreate and the matching unbindService call in onDestroy.
     */
    public ServiceConnection serviceConnection;
    /**
     * Registered in onResume for battery, time tick, screen boost and trickle countdown broadcasts,
     * and unregistered in onPause.
     */
    private BroadcastReceiver screenReceiver = new BatteryStatusReceiver(this);
    /**
     * Time of the latest onResume, checked against lastAdRequestTime to decide whether a new round
     * may start.
     */
    long resumeTime = 0;
    long currentTime;


    /**
     * Builds a drawable name from the rating, with the dot replaced by an underscore, so 4.5 looks
     * up "applovin_star_sprite_4_5" and 3.0 looks up "applovin_star_sprite_3_0". When no such
     * drawable exists, getIdentifier returns 0 and getDrawable(0) throws, so the catch falls back
     * to star_none.
     */
    private Drawable loadStarSpriteDrawable(float rating) {
        String dynamicDrawableName = "applovin_star_sprite_" + Float.toString(rating).replace(".", "_");
        int resourceId = getResources().getIdentifier(dynamicDrawableName, "drawable", getPackageName());
        Drawable starIcon;
        try {
            starIcon = getResources().getDrawable(resourceId);
        } catch (Exception e) {
            starIcon = getResources().getDrawable(R.drawable.star_none);
        }
        return starIcon;
    }
    /**
     * Highlights one of the three speed options: state 0, 1 or 2 turns that option's label blue
     * and starts only its star flash, -1 turns all labels white and stops every flash, and any
     * other value changes nothing.
     */
    void updateChargeSpark(int state) {
        TextView textView1 = (TextView) speedOption1.findViewById(R.id.tab_text);
        TextView textView2 = (TextView) speedOption2.findViewById(R.id.tab_text);
        TextView textView3 = (TextView) speedOption3.findViewById(R.id.tab_text);
        switch (state) {
            case -1:
                textView1.setTextColor(getResources().getColor(R.color.common_white_text_color));
                textView2.setTextColor(getResources().getColor(R.color.common_white_text_color));
                textView3.setTextColor(getResources().getColor(R.color.common_white_text_color));
                this.starFlash1.stopFlash();
                this.starFlash2.stopFlash();
                this.starFlash3.stopFlash();
                return;
            case 0:
                textView1.setTextColor(getResources().getColor(R.color.common_blue_text_color));
                textView2.setTextColor(getResources().getColor(R.color.common_white_text_color));
                textView3.setTextColor(getResources().getColor(R.color.common_white_text_color));
                this.starFlash1.startFlash();
                this.starFlash2.stopFlash();
                this.starFlash3.stopFlash();
                return;
            case 1:
                textView1.setTextColor(getResources().getColor(R.color.common_white_text_color));
                textView2.setTextColor(getResources().getColor(R.color.common_blue_text_color));
                textView3.setTextColor(getResources().getColor(R.color.common_white_text_color));
                this.starFlash1.stopFlash();
                this.starFlash2.startFlash();
                this.starFlash3.stopFlash();
                return;
            case 2:
                textView1.setTextColor(getResources().getColor(R.color.common_white_text_color));
                textView2.setTextColor(getResources().getColor(R.color.common_white_text_color));
                textView3.setTextColor(getResources().getColor(R.color.common_blue_text_color));
                this.starFlash1.stopFlash();
                this.starFlash2.stopFlash();
                this.starFlash3.startFlash();
                return;
            default:
                return;
        }
    }

    /**
     * Sends the impression-tracking postback of the ad shown; ActivityAdLoadCallback ignores the result.
     */
    private void trackAppLovinImpression(AppLovinNativeAd appLovinAd) {
        AppLovinSdk sdk = AppLovinSdk.getInstance(this);
        String url = appLovinAd.getImpressionTrackingUrl();
        sdk.getPostbackService().dispatchPostbackAsync(url, new ActivityAdLoadCallback(this));
    }

    // Loads the ad network found at the given position of the priority list.
    final void loadAdSource(int position) {
        com.teltator.fastcharge.util.DebugLog.logMessage("FastChargeActivity-loadAdSource- i=" + position);
        try {
            // Running past the last source ends the round: adLoading goes back to false so a later
            // onResume can start a new round, and the index goes back to 0.
            if (position >= this.adSources.size()) {
                this.adLoading = false;
                this.adSourceIndex = 0;
                com.teltator.fastcharge.util.DebugLog.logMessage("FastChargeActivity-loadAdSource-------END");
                return;
            }
        } catch (Exception e) {
            return;
        }
        // Keeps the name "facebook" if the list lookup throws.
        String adSource = "facebook";
        try {
            try {
                adSource = this.adSources.get(position);
            }catch (Exception e){}

            // Names are matched without regard to case. "ziyou" and "none" show the fallback
            // panels rather than an ad, and any name not listed here falls through to MobVista.
            if ("facebook".equalsIgnoreCase(adSource)) {
                loadFacebookAd();
            } else if ("applovin".equalsIgnoreCase(adSource)) {
                loadAppLovinNativeAds();
            } else if ("mobvista".equalsIgnoreCase(adSource)) {
                loadMobVistaNative();
            } else if ("facebook2".equalsIgnoreCase(adSource)) {
                loadFacebookAd2();
            } else if ("ziyou".equalsIgnoreCase(adSource)) {
                hideAdViews();
            } else if ("none".equalsIgnoreCase(adSource)) {
                hideAdViews();
            } else {
                loadMobVistaNative();
            }
        } catch (Exception e) {
            // A load that throws as it starts moves on to the next source, as a load error does.
            this.adSourceIndex = position + 1;
            // Each failed start moves the index up by one, so the recursion stops at the latest
            // when the position reaches the list size.
            loadAdSource(this.adSourceIndex);
        }
    }

    /**
     * Must run after setContentView, because every lookup reads the activity_main layout, and
     * before any ad code, because hideAdViews and the show methods use the fallback panels without
     * null checks.
     */
    private void bindViews() {
        this.timeText = (TextView) findViewById(R.id.time_text);
        this.ampmText = (TextView) findViewById(R.id.ampm_text);
        this.weekdayText = (TextView) findViewById(R.id.weekday_text);
        this.dateText = (TextView) findViewById(R.id.date_text);
        this.wallButton = (RelativeLayout) findViewById(R.id.text_apps);
        this.wallButton.setOnClickListener(this);
        this.infoPanel = (LinearLayout) findViewById(R.id.info_btn);
        this.infoPanel.setOnClickListener(this);
        this.infoText = (TextView) findViewById(R.id.info_text);
        this.infoText.setOnClickListener(this);
        this.waveLoadingView = (WaveLoadingView) findViewById(R.id.waveLoadingView);
        this.waveLoadingView.setShapeType(WaveShape.RECTANGLE);
        this.chargeStatusText = (TextView) findViewById(R.id.bottom_charging);
        this.chargeHintText = (TextView) findViewById(R.id.charging_hint_notify);
        this.chargeInfoLayout = (LinearLayout) findViewById(R.id.lin_bnts);
        this.chargeTimeText = (TextView) findViewById(R.id.charge_time_text);
        this.chargeRemainText = (TextView) findViewById(R.id.charge_remain_text);
        this.chargeUnitText = (TextView) findViewById(R.id.charge_unit_text);
        this.chargeSpeedText = (TextView) findViewById(R.id.charge_speed_text);
        this.wallHintText = (TextView) findViewById(R.id.more_app_cat);
        this.speedOption1 = findViewById(R.id.charge_speed_slow);
        this.speedOption2 = findViewById(R.id.charge_speed_normal);
        this.speedOption3 = findViewById(R.id.charge_speed_powerful);
        // The three speed options share one item layout. Options 2 and 3 get their own label and
        // background here, option 3 also hides its corner image, and option 1 keeps the layout's
        // defaults.
        TextView textView = (TextView) this.speedOption2.findViewById(R.id.tab_text);
        textView.setText(R.string.charge_speed_normal);
        View spriteContainer = this.speedOption2.findViewById(R.id.starsprite_container);
        spriteContainer.setBackgroundResource(R.drawable.corner_bg_red);
        textView = (TextView) this.speedOption3.findViewById(R.id.tab_text);
        textView.setText(R.string.charge_speed_powerful);
        spriteContainer = this.speedOption3.findViewById(R.id.starsprite_container);
        spriteContainer.setBackgroundResource(R.drawable.bg_starspirte_ac3);
        View cornerImageView = this.speedOption3.findViewById(R.id.tab_corner_image);
        cornerImageView.setVisibility(View.GONE);
        this.starFlash1 = (StarFlashView) this.speedOption1.findViewById(R.id.starflash);
        this.starFlash2 = (StarFlashView) this.speedOption2.findViewById(R.id.starflash);
        this.starFlash3 = (StarFlashView) this.speedOption3.findViewById(R.id.starflash);
        this.fallbackPanelA = findViewById(R.id.more_app_panel);
        this.fallbackPanelB = findViewById(R.id.more_app_panel_2);
        this.fallbackPanelC = findViewById(R.id.more_app_panel_3);
        this.fallbackPanelD = findViewById(R.id.more_app_panel_4);

        // Swiping this layout away reaches FinishListener; the layout is also set as its own touch
        // listener so that it gets the touch events the swipe needs.
        SildingFinishLayout sildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sildingFinishLayout);
        sildingFinishLayout.setOnSildingFinishListener(new FinishListener(this));
        sildingFinishLayout.setOnTouchListener(sildingFinishLayout);
    }

    /**
     * With the "time_format" preference true, the clock shows 12-hour time and AM for hours 0 to
     * 11 or PM otherwise, read from the 24-hour field; at 13:05 it shows "01:05" and PM. With the
     * preference false, it shows 24-hour time and hides the AM/PM label.
     */
    final void updateClock() {
        boolean use12HourFormat = SharedPrefsHelper.getPreferences(this).getBoolean("time_format", false);
        if (use12HourFormat) {
            int hour = Integer.valueOf(new SimpleDateFormat("HH", Locale.getDefault()).format(new Date())).intValue();
            if (hour <= 11) {
                this.ampmText.setText("AM");
            } else {
                this.ampmText.setText("PM");
            }
            this.ampmText.setVisibility(View.VISIBLE);
            this.timeText.setText(com.teltator.fastcharge.util.BatteryTimeUtils.formatTime(System.currentTimeMillis(), "hh:mm"));
        } else {
            this.ampmText.setVisibility(View.GONE);
            this.timeText.setText(com.teltator.fastcharge.util.BatteryTimeUtils.formatTime(System.currentTimeMillis(), "HH:mm"));
        }
        this.weekdayText.setText(com.teltator.fastcharge.util.BatteryTimeUtils.formatTime(System.currentTimeMillis(), "EEE", FastChargeApplication.instance));
        this.dateText.setText(com.teltator.fastcharge.util.BatteryTimeUtils.formatTime(System.currentTimeMillis(), "MM/dd"));
    }

    /**
     * Screens narrower than 320 px get no ad, and adLoading stays false. Otherwise loading starts
     * at the current adSourceIndex, which onResume has just set to 0.
     */
    final void requestAd() {
        com.teltator.fastcharge.util.DebugLog.logMessage("FastChargeActivity-adRequest-——");
        
if (screenWidth >= 320) {
            loadAdSource(adSourceIndex);
        }
    }

    /**
     * inflate with a root attaches card_ad inside the container and returns that root, so
     * facebookAdInflated is the same LinearLayout as facebookAdContainer. The other inflate
     * methods work the same way.
     */
    private void inflateFacebookContainer() {
        this.facebookAdContainer = (LinearLayout) findViewById(R.id.ll_ad_view);
        this.facebookAdInflated = (LinearLayout) ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.card_ad, this.facebookAdContainer);
    }

    private void loadFacebookAd() {
        com.teltator.fastcharge.util.DebugLog.logMessage("~~~~~~~"+logTag+"loadFacebookAd");
        adLoading = true;
        // Same lookup as loadFacebookAd2 except for the last argument, which picks a different
        // placement.
        String placementId = OrmDBHelper.getHelper().getAdStrategyBeanDao().getInteractionTag(6, 3, 2);
        // The placement id comes from the strategy table. When it is empty, the built-in resource
        // id is used instead. A later round releases the ad of the round before.
        if (this.facebookAd != null) this.facebookAd.destroy();
        if (!com.teltator.fastcharge.util.StringUtils.isEmpty(placementId)) {
            this.facebookAd = new NativeAd(this, placementId);
        } else {
            this.facebookAd = new NativeAd(this, getString(R.string.facebook_placement_id));
        }
        // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media before the listener is
        // told of the result.
        this.facebookAd.setAdListener(new FacebookAdListener(this));
        this.facebookAd.loadAd(MediaCacheFlag.ALL);
    }

    /**
     * The strategy is loaded first so that adSources exists before any request, and the containers
     * are inflated before any show method needs them. The MobVista wall is loaded once for the
     * life of the activity.
     */
    private void setupAds() {
        loadAdStrategy();
        inflateFacebookContainer();
        inflateFacebookContainer2();
        inflateAppLovinContainer();
        inflateMobVistaContainer();

        loadMobVistaWall();
    }

    /**
     * Maps the source of each strategy item to a network name through getAdNetworkName, keeping
     * the order the DAO returns. A null or empty result, or any exception, leaves the default
     * order of facebook, then mobvista, then applovin.
     */
    private void loadAdStrategy() {
        try {
            ArrayList<ItemInteraction> strategyList = OrmDBHelper.getHelper().getAdStrategyBeanDao().getInteractionListByPriority(6);
            if (strategyList != null) {
                ArrayList<String> sourceNames = new ArrayList<>();
                for (int i = 0; i < strategyList.size(); i++) {
                    sourceNames.add(com.teltator.fastcharge.util.AppHelper.getAdNetworkName((strategyList.get(i)).source));
                }
                if (sourceNames != null && sourceNames.size() > 0) {
                    this.adSources = sourceNames;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.adSources == null || this.adSources.size() == 0) {
            this.adSources = new ArrayList<>();
            this.adSources.add("facebook");
            this.adSources.add("mobvista");
            this.adSources.add("applovin");
        }
    }

    /**
     * The null checks let this run even if a container was never inflated; the fallback panels
     * have no such check and rely on bindViews.
     */
    private void hideAdViews() {
        if (this.facebookAdContainer != null) {
            this.facebookAdContainer.setVisibility(View.GONE);
        }
        if (this.applovinAdContainer != null) {
            this.applovinAdContainer.setVisibility(View.GONE);
        }
        if (this.mobVistaAdContainer != null) {
            this.mobVistaAdContainer.setVisibility(View.GONE);
        }
        if (this.facebookAdContainer2 != null) {
            this.facebookAdContainer2.setVisibility(View.GONE);
        }
        if (this.fallbackPanelA.getVisibility() == View.GONE) {
            this.fallbackPanelA.setVisibility(View.VISIBLE);
        }
        if (this.fallbackPanelB.getVisibility() == View.GONE) {
            this.fallbackPanelB.setVisibility(View.VISIBLE);
        }
        if (this.fallbackPanelC.getVisibility() == View.GONE) {
            this.fallbackPanelC.setVisibility(View.VISIBLE);
        }
        if (this.fallbackPanelD.getVisibility() == View.GONE) {
            this.fallbackPanelD.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds only when the ad being shown is the one the latest loadFacebookAd created and its
     * listener recorded as currentAd. unregisterView clears the earlier binding before the same
     * card view is bound again.
     */
    final void showFacebookAd() {
        if (this.facebookAd != null && this.facebookAd == this.currentAd && this.facebookAdContainer != null) {
            this.facebookAdContainer.setVisibility(View.VISIBLE);
            if (this.applovinAdContainer != null) {
                this.applovinAdContainer.setVisibility(View.GONE);
            }
            if (this.mobVistaAdContainer != null) {
                this.mobVistaAdContainer.setVisibility(View.GONE);
            }
            if (this.facebookAdContainer2 != null) {
                this.facebookAdContainer2.setVisibility(View.GONE);
            }
            this.fallbackPanelA.setVisibility(View.GONE);
            this.fallbackPanelB.setVisibility(View.GONE);
            this.fallbackPanelC.setVisibility(View.GONE);
            this.fallbackPanelD.setVisibility(View.GONE);
            this.facebookAd.unregisterView();
            bindFacebookAd(this.facebookAd, this.facebookAdInflated);
            // Set after bindFacebookAd, which has already set a ButtonTouchListener on the same
            // ad.
            this.facebookAd.setOnTouchListener(new ViewTouchListener(this));
        }
    }

    /**
     * Asks for one native ad. When the activity is finishing nothing is requested and adLoading is
     * left as it was, so no listener will carry the round on.
     */
    private void loadAppLovinNativeAds() {
        com.teltator.fastcharge.util.DebugLog.logMessage("~~~~~~~"+logTag+"loadAppLovinNativeAds");
        if (!isFinishing()) {
            adLoading = true;
            AppLovinSdk.getInstance(this).getNativeAdService().loadNativeAds(1, new FastChargeAdListener(this));
        }
    }

    private void inflateAppLovinContainer() {
        this.applovinAdContainer = (LinearLayout) findViewById(R.id.lin_card_view);
        this.applovinAdView = (LinearLayout) ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.card_applovin, this.applovinAdContainer);
    }

    /**
     * The impression is tracked even when the container is null, so applovinAd must already be set
     * by a successful load.
     */
    final void showAppLovinAd() {
        if (this.applovinAdContainer != null) {
            bindAppLovinCard();
            if (this.facebookAdContainer != null) {
                this.facebookAdContainer.setVisibility(View.GONE);
            }
            if (this.mobVistaAdContainer != null) {
                this.mobVistaAdContainer.setVisibility(View.GONE);
            }
            if (this.facebookAdContainer2 != null) {
                this.facebookAdContainer2.setVisibility(View.GONE);
            }
            this.fallbackPanelA.setVisibility(View.GONE);
            this.fallbackPanelB.setVisibility(View.GONE);
            this.fallbackPanelC.setVisibility(View.GONE);
            this.fallbackPanelD.setVisibility(View.GONE);
            this.applovinAdContainer.setVisibility(View.VISIBLE);
        }
        trackAppLovinImpression(this.applovinAd);
    }
    /**
     * Fills the AppLovin card from applovinAd. The icon is sized to 50 dp converted to pixels, and
     * the media view gets its ad, a new card state, the SDK and a main-thread handler before
     * setUpView and startPlayback are called in that order. Taps on the title area and on the
     * call-to-action button go to two separate listeners.
     */
    private void bindAppLovinCard() {
        ImageView iconView = (ImageView) this.applovinAdView.findViewById(R.id.icon_imageview);
        ImageView starView = (ImageView) this.applovinAdView.findViewById(R.id.icon_star);
        TextView titleView = (TextView) this.applovinAdView.findViewById(R.id.title_text);
        TextView descView = (TextView) this.applovinAdView.findViewById(R.id.desc_text);
        Button ctaButton = (Button) this.applovinAdView.findViewById(R.id.action_button);
        this.applovinMediaView = (InlineCarouselCardMediaView) this.applovinAdView.findViewById(R.id.applovin_mediaview);
        AppLovinSdkUtils.safePopulateImageView(iconView, Uri.parse(this.applovinAd.getIconUrl()), AppLovinSdkUtils.dpToPx(this, 50));
        starView.setImageDrawable(loadStarSpriteDrawable(this.applovinAd.getStarRating()));
        titleView.setText(this.applovinAd.getTitle());
        descView.setText(this.applovinAd.getDescriptionText());
        ctaButton.setText(this.applovinAd.getCtaText());
        this.applovinMediaView.setAd(this.applovinAd);
        this.applovinMediaView.setCardState(new InlineCarouselCardState());
        this.applovinMediaView.setSdk(AppLovinSdk.getInstance(this));
        this.applovinMediaView.setUiHandler(new Handler(Looper.getMainLooper()));
        this.applovinMediaView.setUpView();
        this.applovinMediaView.startPlayback();
        LinearLayout titleLayout = (LinearLayout) this.applovinAdView.findViewById(R.id.title_layout);
        titleLayout.setOnClickListener(new NativeAdClickListener(this));
        ctaButton.setOnClickListener(new NativeAdTapListener(this));
    }
    /**
     * Preloads one MobVista native ad with its images for unit "2708", the same unit id
     * loadMobVistaNative requests; onResume calls it each time it starts a round.
     */
    final void preloadMobVistaAd() {
        MobVistaSDK mobVistaSDK = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> preloadParams = new HashMap();
        preloadParams.put("layout_type", Integer.valueOf(0));
        preloadParams.put("unit_id", "2708");
        preloadParams.put("isPreloadImg", Boolean.valueOf(true));
        preloadParams.put("ad_num", Integer.valueOf(1));
        mobVistaSDK.preload(preloadParams);
    }

    /**
     * A new handler is built on every load, so registerView in bindMobVistaCard always uses the
     * handler of the latest load.
     */
    private void loadMobVistaNative() {
        com.teltator.fastcharge.util.DebugLog.logMessage("~~~~~~~"+logTag+"loadMobVistaNative");
        adLoading = true;
        Map<String, Object> mvNativeProperties = MvNativeHandler.getNativeProperties("2708");
        mvNativeProperties.put("ad_num", Integer.valueOf(1));
        this.mobVistaNativeHandler = new MvNativeHandler(mvNativeProperties, this);
        this.mobVistaNativeHandler.setAdListener(new MobVistaNativeAdListener(this));
        this.mobVistaNativeHandler.setTrackingListener(new MobVistaTrackingListener(this));
        this.mobVistaNativeHandler.load();
    }

    private void inflateMobVistaContainer() {
        this.mobVistaAdContainer = (LinearLayout) findViewById(R.id.lin_mobvista_apps);
        this.mobVistaAdView = (LinearLayout) ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.card_mobvista, this.mobVistaAdContainer);
    }


    /**
     * bindMobVistaCard runs before the container is shown, so the card is filled from the current
     * campaign before it becomes visible.
     */
    final void showMobVistaAd() {
        com.teltator.fastcharge.util.DebugLog.logMessage("~~~~~~~"+logTag+"showMobVistaAd");
        if (this.mobVistaAdContainer != null) {
            bindMobVistaCard();
            if (this.facebookAdContainer != null) {
                this.facebookAdContainer.setVisibility(View.GONE);
            }
            if (this.applovinAdContainer != null) {
                this.applovinAdContainer.setVisibility(View.GONE);
            }
            if (this.facebookAdContainer2 != null) {
                this.facebookAdContainer2.setVisibility(View.GONE);
            }
            this.fallbackPanelA.setVisibility(View.GONE);
            this.fallbackPanelB.setVisibility(View.GONE);
            this.fallbackPanelC.setVisibility(View.GONE);
            this.fallbackPanelD.setVisibility(View.GONE);
            this.mobVistaAdContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs mobVistaCampaign and mobVistaNativeHandler from an earlier load. The icon and the
     * large image are fetched by two background tasks, and registerView lets the SDK handle clicks
     * on both the card body and the install button for this campaign.
     */
    private void bindMobVistaCard() {
        if (this.mobVistaAdView != null) {
            LinearLayout adContainer = (LinearLayout) this.mobVistaAdView.findViewById(R.id.lin_cardview_adview);
            ImageView adImageView = (ImageView) this.mobVistaAdView.findViewById(R.id.big_img);
            ImageView iconImageView = (ImageView) this.mobVistaAdView.findViewById(R.id.icon);
            TextView titleTextView = (TextView) this.mobVistaAdView.findViewById(R.id.mb_title);
            TextView descTextView = (TextView) this.mobVistaAdView.findViewById(R.id.mb_desc);
            Button ctaButton = (Button) this.mobVistaAdView.findViewById(R.id.btn_install);

            (new CampaignIconTarget(this, this.mobVistaCampaign.getIconUrl(), iconImageView)).execute(new Void[0]);
            (new CampaignImageTarget(this, this.mobVistaCampaign.getImageUrl(), adImageView)).execute(new Void[0]);

            titleTextView.setText(this.mobVistaCampaign.getAppName());
            descTextView.setText(this.mobVistaCampaign.getAppDesc());
            ctaButton.setText(this.mobVistaCampaign.getAdCall());

            List<View> clickViews = new ArrayList<>();
            clickViews.add(adContainer);
            clickViews.add(ctaButton);

            this.mobVistaNativeHandler.registerView(ctaButton, clickViews, this.mobVistaCampaign);
        }
    }

    /**
     * Loads the app wall for unit "2946" once, from setupAds; showMobVistaWall only starts the
     * wall that was loaded here.
     */
    @SuppressLint("InflateParams")
    private void loadMobVistaWall() {
        Map<String, Object> wallProperties = MvWallHandler.getWallProperties("2946");
        this.mobVistaWallHandler = new MvWallHandler(wallProperties, this);
        this.mobVistaWallHandler.load();
    }

    /**
     * Runs on every onResume, for the same wall unit that loadMobVistaWall uses.
     */
    private void preloadMobVistaWall() {
        MobVistaSDK mobVistaSDK = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> preloadParams = new HashMap();
        preloadParams.put("layout_type", Integer.valueOf(3));
        preloadParams.put("unit_id", "2946");
        mobVistaSDK.preload(preloadParams);
    }

    /**
     * Saves the current time under screen_mv_appwwall_tip_time, which onResume reads to hide the
     * img_hongdian marker for an hour. Any exception is swallowed, so a failure in the preference
     * or analytics call also means the wall is not started.
     */
    private void showMobVistaWall() {
        try {
            AppHelper.setPreference(this, "config", "screen_mv_appwwall_tip_time", Long.valueOf(System.currentTimeMillis()));
            HashMap<String, String> params = new HashMap();
            params.put("country", this.countryHelper.getCountry());
            MobclickAgent.onEvent(this, "entry_screen_mobvista_appwall_count", params);

            if (this.mobVistaWallHandler != null) {
                this.mobVistaWallHandler.startWall();
            }
        }catch (Exception e) {}
    }

    private void inflateFacebookContainer2() {
        this.facebookAdContainer2 = (LinearLayout) findViewById(R.id.add_renderer_container);
        this.facebookAdView2 = (LinearLayout) ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.card_ad, this.facebookAdContainer2);
    }
    /**
     * Works like loadFacebookAd for the second Facebook slot, with its own placement, fallback
     * resource and listener, and destroys only the ad from its own previous load.
     */
    private void loadFacebookAd2() {

        com.teltator.fastcharge.util.DebugLog.logMessage("~~~~~~~"+logTag+"loadFacebookAd2");
        adLoading = true;
        String placementId = OrmDBHelper.getHelper().getAdStrategyBeanDao().getInteractionTag(6, 3, 8);
        if (this.facebookAd2 != null) this.facebookAd2.destroy();
        if (!StringUtils.isEmpty(placementId)) {
            this.facebookAd2 = new NativeAd(this, placementId);
        } else {

            this.facebookAd2 = new NativeAd(this, getString(R.string.facebook_placement_id2));
        }
        this.facebookAd2.setAdListener(new FacebookAdListenerSecondary(this));
        this.facebookAd2.loadAd(MediaCacheFlag.ALL);
    }

    /**
     * Mirrors showFacebookAd for the second slot, comparing facebookAd2 with currentAd2 and
     * binding into facebookAdView2.
     */
    final void showFacebookAd2() {
        if (this.facebookAd2 != null && this.facebookAd2 == this.currentAd2 && this.facebookAdContainer2 != null) {
            this.facebookAdContainer2.setVisibility(View.VISIBLE);
            if (this.facebookAdContainer != null) {
                this.facebookAdContainer.setVisibility(View.GONE);
            }
            if (this.applovinAdContainer != null) {
                this.applovinAdContainer.setVisibility(View.GONE);
            }
            if (this.mobVistaAdContainer != null) {
                this.mobVistaAdContainer.setVisibility(View.GONE);
            }
            this.fallbackPanelA.setVisibility(View.GONE);
            this.fallbackPanelB.setVisibility(View.GONE);
            this.fallbackPanelC.setVisibility(View.GONE);
            this.fallbackPanelD.setVisibility(View.GONE);
            this.facebookAd2.unregisterView();
            bindFacebookAd2(this.facebookAd2, this.facebookAdView2);
            this.facebookAd2.setOnTouchListener(new ActionTouchListener(this));
        }
    }

    /**
     * Uses the same flag as onPause, so calling it before onPause, or calling it twice,
     * unregisters the receiver only once.
     */
    public void unregisterScreenReceiver() {
        if (this.screenReceiverRegistered) {
            unregisterReceiver(this.screenReceiver);
            this.screenReceiverRegistered = false;
        }
    }

    /**
     * Fills the card from the ad: call-to-action, title, body (hidden when empty), icon and cover
     * media, then one AdChoices icon, and finally registers the whole card view for clicks.
     */
    public void bindFacebookAd(NativeAd nativeAd, View adView) {
        nativeAd.setOnTouchListener(new ButtonTouchListener(this));
        ImageView adIconView = (ImageView) adView.findViewById(R.id.item_ad_icon);
        TextView adTitleView = (TextView) adView.findViewById(R.id.item_ad_title);
        TextView adSubtitleView = (TextView) adView.findViewById(R.id.item_ad_subtitle);
        MediaView adMediaView = (MediaView) adView.findViewById(R.id.item_ad_media);
        Button adCallToActionButton = (Button) adView.findViewById(R.id.item_ad_call_to_action);
        FrameLayout adChoicesContainer = (FrameLayout) adView.findViewById(R.id.ad_choices_container);
        adCallToActionButton.setText(nativeAd.getAdCallToAction());
        adCallToActionButton.setVisibility(View.VISIBLE);
        adTitleView.setText(nativeAd.getAdTitle());
        adSubtitleView.setText(nativeAd.getAdBody());
        if (TextUtils.isEmpty(nativeAd.getAdBody())) {
            adSubtitleView.setVisibility(View.GONE);
        } else {
            adSubtitleView.setVisibility(View.VISIBLE);
        }
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIconView);
        Image coverImage = nativeAd.getAdCoverImage();
        int width = coverImage.getWidth();
        int mediaMaxWidth = (int) getResources().getDimension(R.dimen.ad_img_w);
        // Keeps the cover's aspect ratio at a fixed width. For example, with ad_img_w at 300 px
        // and a 1200 by 627 cover, the height is 300 / 1200 * 627 = 156.75, which is cut to 156
        // px.
        adMediaView.setLayoutParams(new FrameLayout.LayoutParams(mediaMaxWidth, (int) (((double) mediaMaxWidth) / width * coverImage.getHeight())));
        adMediaView.setNativeAd(nativeAd);
        // Each ad gets its own AdChoicesView in place of the one before, so the container never
        // holds more than one.
        adChoicesContainer.removeView(this.adChoicesView);
        this.adChoicesView = new AdChoicesView(this, nativeAd, true);
        FrameLayout.LayoutParams adChoicesParams = new FrameLayout.LayoutParams(BatteryTimeUtils.dpToPx(this, 24), BatteryTimeUtils.dpToPx(this, 24));
        // Pins the 24dp square icon to the right edge.
        adChoicesParams.gravity = Gravity.RIGHT;
        adChoicesContainer.addView(this.adChoicesView, adChoicesParams);
        // Called last, after every child view has its content.
        nativeAd.registerViewForInteraction(adView);
    }

    /**
     * Same steps as bindFacebookAd, but it sets a TouchEventListener and keeps its AdChoices icon
     * in adChoicesView2, so the two slots never remove each other's icon.
     */
    public void bindFacebookAd2(NativeAd nativeAd, View adView) {
        nativeAd.setOnTouchListener(new TouchEventListener(this));
        ImageView imageView = (ImageView) adView.findViewById(R.id.item_ad_icon);
        TextView textView = (TextView) adView.findViewById(R.id.item_ad_title);
        TextView textView2 = (TextView) adView.findViewById(R.id.item_ad_subtitle);
        MediaView mediaView = (MediaView) adView.findViewById(R.id.item_ad_media);
        Button button = (Button) adView.findViewById(R.id.item_ad_call_to_action);
        FrameLayout adChoicesContainer = (FrameLayout) adView.findViewById(R.id.ad_choices_container);
        button.setText(nativeAd.getAdCallToAction());
        button.setVisibility(View.VISIBLE);
        textView.setText(nativeAd.getAdTitle());
        textView2.setText(nativeAd.getAdBody());
        if (TextUtils.isEmpty(nativeAd.getAdBody())) {
            textView2.setVisibility(View.GONE);
        } else {
            textView2.setVisibility(View.VISIBLE);
        }
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), imageView);
        Image adCoverImage = nativeAd.getAdCoverImage();
        int width = adCoverImage.getWidth();
        int dimension = (int) getResources().getDimension(R.dimen.ad_img_w);
        mediaView.setLayoutParams(new FrameLayout.LayoutParams(dimension, (int) (((double) dimension) / width * adCoverImage.getHeight())));
        mediaView.setNativeAd(nativeAd);
        // Replaced for each ad, like adChoicesView.
        adChoicesContainer.removeView(this.adChoicesView2);
        this.adChoicesView2 = new AdChoicesView(this, nativeAd, true);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(BatteryTimeUtils.dpToPx(this, 24), BatteryTimeUtils.dpToPx(this, 24));
        layoutParams.gravity = Gravity.RIGHT;
        adChoicesContainer.addView(this.adChoicesView2, layoutParams);
        nativeAd.registerViewForInteraction(adView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // TurnOffActivity is started with request code 1001 from the info text. When it returns
        // result code 2, this screen closes as well.
        if (resultCode == 2 && requestCode == 1001) {
            com.teltator.fastcharge.util.DebugLog.logMessage("onActivityResult---REQUESTCODE=1001");
            if (!isFinishing()) {
                finish();
            }
        }
    }

    /**
     * Empty body: the super call that would finish the activity is not made, so the Back key
     * leaves this screen open.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        // info_btn shows or hides the info text; tapping that text opens TurnOffActivity, whose
        // result onActivityResult handles. text_apps opens the MobVista wall.
        switch (v.getId()) {
            case R.id.info_btn:
                if (this.infoText.getVisibility() == View.GONE) {
                    this.infoText.setVisibility(View.VISIBLE);
                    return;
                } else {
                    this.infoText.setVisibility(View.GONE);
                    return;
                }
            case R.id.info_text:
                startActivityForResult(new Intent(this, TurnOffActivity.class), 1001);
                return;
            case R.id.text_apps:
                showMobVistaWall();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.teltator.fastcharge.util.DebugLog.logMessage("++++++++++FastChargeActivity++++onCreate++");
        // These flags let the window show over the keyguard, dismiss a keyguard that is not
        // secure, turn the screen on and keep it on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);
        this.countryHelper = new com.teltator.fastcharge.model.LocationInfo(this);
        this.adRequestIntervalMs = 120000;
        // The configured interval is in seconds: 300 gives 300000 ms, while zero or a negative
        // value keeps the 120000 ms default.
        long adReqInterval = com.teltator.fastcharge.util.AppHelper.getAdReqInterval(this, 6);
        if (adReqInterval > 0) {
            this.adRequestIntervalMs = 1000 * adReqInterval;
        }
        com.teltator.fastcharge.util.DebugLog.logMessage("++++++++++FastChargeActivity++++onCreate++="+adReqInterval);
        bindViews();
        // Both objects are created before onResume first needs them: the receiver to register, and
        // the connection for the bind call below.
        this.chargeReceiver = new ActivityCloseReceiver(this);
        this.serviceConnection = new FastChargeServiceConnection(this, this);
        // This binding is paired with the unbindService call in onDestroy.
        bindService(new Intent(this, PowerFastChargeService.class), this.serviceConnection, Context.BIND_AUTO_CREATE);
        HashMap<String, String> params = new HashMap();
        params.put("country", this.countryHelper.getCountry());
        MobclickAgent.onEvent(this, "entry_boostcharge_activity_count", params);
        // The width is measured before setupAds so that it is set before any onResume calls
        // requestAd.
        Display display = ((WindowManager) getSystemService("window")).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        this.screenWidth = outMetrics.widthPixels;
        setupAds();
    }

    @Override
    protected void onDestroy() {
        // Clears the application's reference to this activity, releases the service binding made
        // in onCreate, and destroys both Facebook ads along with their views and listeners.
        com.teltator.fastcharge.util.DebugLog.logMessage("++++++++++FastChargeActivity++++onDestroy++");
        ((FastChargeApplication) getApplication()).setCurrentActivity(null);
        unbindService(this.serviceConnection);
        if (this.facebookAd != null) {
            this.facebookAd.destroy();
            this.facebookAd = null;
        }
        if (this.facebookAd2 != null) {
            this.facebookAd2.destroy();
            this.facebookAd2 = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the onResume registrations; the flags keep each unregister call matched to a
        // registration.
        com.teltator.fastcharge.util.DebugLog.logMessage("++++++++++FastChargeActivity++++onPause++");
        MobclickAgent.onPageEnd(logTag);
        MobclickAgent.onPause(this);
        if (this.chargeReceiverRegistered) {
            unregisterReceiver(this.chargeReceiver);
            this.chargeReceiverRegistered = false;
        }
        if (this.screenReceiverRegistered) {
            unregisterReceiver(this.screenReceiver);
            this.screenReceiverRegistered = false;
        }
        this.isResumed = false;
    }


    @Override
    protected void onResume() {
        // Registers both receivers on every resume, and onPause unregisters them, so neither
        // receiver gets broadcasts while the screen is paused.
        super.onResume();
        com.teltator.fastcharge.util.DebugLog.logMessage("++++++++++FastChargeActivity++++onResume++");
        MobclickAgent.onPageStart(logTag);
        MobclickAgent.onResume(this);
        IntentFilter chargeFilter = new IntentFilter();
        chargeFilter.addAction("com.bat.battery.action_finish_quick_charging");
        registerReceiver(this.chargeReceiver, chargeFilter);
        this.chargeReceiverRegistered = true;
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction("android.intent.action.BATTERY_CHANGED");
        screenFilter.addAction("android.intent.action.TIME_TICK");
        screenFilter.addAction("com.bat.battery.ACTION_SCREEN_BOOST");
        screenFilter.addAction("update_countdown_action");
        screenFilter.addAction("stop_trickle_action");

        registerReceiver(this.screenReceiver, screenFilter);
        this.screenReceiverRegistered = true;
        this.isResumed = true;
        resumeTime = System.currentTimeMillis();
        // For example, with a 120000 ms interval and a round started at time t, resuming at t +
        // 90000 starts no round and the card already shown stays. lastAdRequestTime is set when a
        // round starts, not when it succeeds.
        if (resumeTime - this.lastAdRequestTime >= this.adRequestIntervalMs && !this.adLoading) {
            this.lastAdRequestTime = System.currentTimeMillis();
            this.adSourceIndex = 0;
            requestAd();
            preloadMobVistaAd();
        }
        preloadMobVistaWall();
        updateClock();
        // Reads when the wall was last opened, defaulting to 0, so the img_hongdian marker shows
        // until the first opening and shows again once 3600000 ms (one hour) have passed since.
        long value = ((Long) AppHelper.getPreference(this, "config", "screen_mv_appwwall_tip_time", Long.class, Integer.valueOf(0))).longValue();
        if (System.currentTimeMillis() - value >= 3600000) {
            ((ImageView) findViewById(R.id.img_hongdian)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) findViewById(R.id.img_hongdian)).setVisibility(View.GONE);
        }
        // The info text starts hidden on every resume, whatever state it was left in.
        this.infoText.setVisibility(View.GONE);
        // Sends one Google Analytics screen view on each resume, under the same name used for the
        // analytics page events.
        Tracker mTracker  = FastChargeApplication.instance.getTracker();
        mTracker.setScreenName(logTag);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
