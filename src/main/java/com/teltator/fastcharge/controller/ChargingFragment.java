/*
 * Runs the charging screen: onCreateView inflates the layout, caches its clock, battery, tab and
 * ad views, and on screens at least 320 pixels wide inflates three native ad cards and starts a
 * Facebook ad load. Load requests hand the ad SDKs listener objects built around this fragment.
 * Each show method binds one network's ad, makes that network's container visible and hides the
 * other containers and the four fixed ad panels. chargeReceiver is registered in onStart and
 * removed through unregisterReceiverSafely, with receiverRegistered preventing a double
 * registration. updateTime and updateTabColors redraw the clock and the tab highlight.
 */
package com.teltator.fastcharge.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvNativeHandler;
import com.teltator.fastcharge.R;
import com.teltator.fastcharge.activity.FastChargeApplication;
import com.teltator.fastcharge.applovin.InlineCarouselCardState;
import com.teltator.fastcharge.applovin.InlineCarouselCardMediaView;
import com.teltator.fastcharge.callback.PageCallback;
import com.teltator.fastcharge.db.ItemInteraction;
import com.teltator.fastcharge.db.OrmDBHelper;
import com.teltator.fastcharge.model.LocationInfo;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.BatteryTimeUtils;
import com.teltator.fastcharge.util.DebugLog;
import com.teltator.fastcharge.util.SharedPrefsHelper;
import com.teltator.fastcharge.util.StringUtils;
import com.teltator.fastcharge.view.StarFlashView;
import com.teltator.fastcharge.view.WaveLoadingView;
import com.teltator.fastcharge.view.WaveShape;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ChargingFragment extends Fragment {

    /**
     * Used as the page name in the MobclickAgent onPageStart and onPageEnd pair, and in log
     * messages.
     */
    static final String TAG = ChargingFragment.class.getSimpleName();

    private View rootView;

    /**
     * The three ad containers and their inflated views are set only by initAds, so on screens
     * narrower than 320 pixels they stay null; the show methods test the containers for null
     * before touching them.
     */
    private LinearLayout facebookContainer;
    private LinearLayout facebookAdView;

    private LinearLayout applovinContainer;
    private LinearLayout applovinAdView;
    /**
     * Carousel media view from the AppLovin card layout, looked up again and reconfigured on each
     * bindApplovinCard.
     */
    private InlineCarouselCardMediaView carouselMediaView;

    private LinearLayout mobVistaContainer;
    private LinearLayout mobVistaAdView;

    //batteryView
    TextView levelText;
    TextView temperatureText;
    TextView voltageText;
    TextView timeRemainingText;
    LinearLayout detailsLayout;
    TextView chargeStatusText;
    TextView percentText;
    WaveLoadingView waveView;
    // views in battery
    private TextView timeText, ampmText, weekdayText, dateText;
    TextView batteryText;
    TextView hourText, hourLabel, minuteText, stoppedText, chargeTypeText;

    private View tabOne, tabTwo, tabThree;
    private StarFlashView starFlashOne, starFlashTwo, starFlashThree;
    private View adPanelOne, adPanelTwo, adPanelThree, adPanelFour;

    private PageCallback callback;
    LocationInfo locationInfo;
    int screenWidth;

    /**
     * Ad network names in the priority order read from the ad strategy table, or the two-entry
     * default list when that read yields nothing.
     */
    private ArrayList<String> adSources;
    private int tabIndex;
    /**
     * True between onResume and onPause.
     */
    boolean resumed = false;
    /**
     * Tracks whether chargeReceiver is registered, so onStart registers it at most once and
     * unregisterReceiverSafely only unregisters a registered receiver.
     */
    private boolean receiverRegistered = false;

    //ad fields
    private NativeAd facebookAd;
    /**
     * The AdChoices view added by the last bindNativeAd, kept so the next bind can remove it
     * before adding a new one.
     */
    private AdChoicesView adChoicesView;

    AppLovinNativeAd applovinAd;

    private MvNativeHandler mobVistaHandler;
    Campaign mobVistaCampaign;

    /**
     * showFacebookAd draws the Facebook ad only while this refers to the same object as
     * facebookAd.
     */
    Ad currentAd;
    long startTime;
    /**
     * Created with the fragment and registered with the hosting activity in onStart for the
     * battery, time-tick and app-defined actions listed there.
     */
    private BroadcastReceiver chargeReceiver = new ChargeReceiver(this);
    long lastUpdateTime;

    public void setCallback(PageCallback callback) {
        this.callback = callback;
    }

    public void onShown() {

    }

    public void onHidden() {

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records when the fragment was created, in epoch milliseconds.
        startTime = System.currentTimeMillis();


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the view is returned unattached and the fragment manager
        // places it in the container.
        rootView = inflater.inflate(R.layout.layout_fragment_charging, null);
        timeText = (TextView) rootView.findViewById(R.id.time_text);
        ampmText = (TextView) rootView.findViewById(R.id.time_ampm_text);
        weekdayText = (TextView) rootView.findViewById(R.id.time_week_day_text);
        dateText = (TextView) rootView.findViewById(R.id.time_date_text);

        waveView = (WaveLoadingView) rootView.findViewById(R.id.waveLoadingView);
        waveView.setShapeType(WaveShape.RECTANGLE);
        percentText = (TextView) rootView.findViewById(R.id.charging_percent_text);
        chargeStatusText = (TextView) rootView.findViewById(R.id.charging_status_text);
        detailsLayout = (LinearLayout) rootView.findViewById(R.id.battery_details_layout);
        timeRemainingText = (TextView) rootView.findViewById(R.id.time_remaining_value);
        voltageText = (TextView) rootView.findViewById(R.id.voltage_value);
        temperatureText = (TextView) rootView.findViewById(R.id.temp_value);
        levelText = (TextView) rootView.findViewById(R.id.level_value);
        batteryText = (TextView) rootView.findViewById(R.id.battery_text);
        hourText = (TextView) rootView.findViewById(R.id.charge_time_text);
        hourLabel = (TextView) rootView.findViewById(R.id.charge_remain_text);
        minuteText = (TextView) rootView.findViewById(R.id.charge_unit_text);
        stoppedText = (TextView) rootView.findViewById(R.id.charge_speed_text);
        chargeTypeText = (TextView) rootView.findViewById(R.id.more_app_cat);

        //初始化三个tabbar
        tabOne = rootView.findViewById(R.id.tab_one);
        // All three tabs use the same tab layout; tabTwo and tabThree get their own text and icon
        // here while tabOne keeps the layout's defaults, and only tabThree has its new-item
        // indicator hidden.
        tabTwo = rootView.findViewById(R.id.tab_two);
        tabThree = rootView.findViewById(R.id.tab_three);

        ((TextView) tabTwo.findViewById(R.id.tab_text)).setText(R.string.blocking);
        tabTwo.findViewById(R.id.tab_icon).setBackgroundResource(R.drawable.tab_two);

        ((TextView) tabThree.findViewById(R.id.tab_text)).setText(R.string.memory_booster);
        tabThree.findViewById(R.id.tab_icon).setBackgroundResource(R.drawable.tab_three);
        tabThree.findViewById(R.id.tab_new_indicator).setVisibility(View.GONE);

        // These per-tab star views are the highlight animations that updateTabColors starts and
        // stops.
        starFlashOne = (StarFlashView) tabOne.findViewById(R.id.tab_double_star);
        starFlashTwo = (StarFlashView) tabTwo.findViewById(R.id.tab_double_star);
        starFlashThree = (StarFlashView) tabThree.findViewById(R.id.tab_double_star);

        adPanelOne = rootView.findViewById(R.id.charging_layout);
        adPanelTwo = rootView.findViewById(R.id.charging_high_speed_card);
        adPanelThree = rootView.findViewById(R.id.battery_ad);
        adPanelFour = rootView.findViewById(R.id.memory_booster_card);

        // Reads the saved location JSON from preferences once, at view creation.
        locationInfo = new LocationInfo(getActivity());

        // Screen width in physical pixels: it gates all ad setup below and picks the fallback
        // media width in bindNativeAd.
        Display display = ((WindowManager)getActivity().getSystemService(getActivity().WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        // init ads
        if (screenWidth >= 320) {
            // At 320 pixels or wider the ad sources and card views are prepared; otherwise the
            // banner layout, the same view initBannerView would use as facebookContainer, is
            // hidden and every ad container stays null.
            initAds();
        } else {
            rootView.findViewById(R.id.charging_banner_layout).setVisibility(View.GONE);
        }

        tabIndex = 0;
        // loadAdIfWide repeats the 320-pixel test, so a Facebook ad is requested only when initAds
        // has run.
        loadAdIfWide();

        return rootView;
    }

    /**
     * Starts a Facebook native ad load only on screens at least 320 pixels wide, the same test
     * that decides whether initAds runs.
     */
    final void loadAdIfWide() {
        if (screenWidth >= 320) {
            loadFacebookAd();
        }
    }

    /**
     * Refreshes the clock, weekday and date from the current time. With the "time_format"
     * preference true it shows a 12-hour clock and derives the AM/PM label from the 24-hour hour:
     * at 13:05 the hour is 13, so the label is "PM" and the text "01:05"; hours 0 to 11 give "AM".
     * Otherwise the label is hidden and the text uses 24-hour form.
     */
    final void updateTime() {
        if (SharedPrefsHelper.getPreferences(getActivity()).getBoolean("time_format", false)) {
            Date date = new Date();
            Integer hour = Integer.valueOf(new SimpleDateFormat("HH", Locale.getDefault()).format(date));
            if(hour <= 11){
                ampmText.setText("AM");
            }else{
                ampmText.setText("PM");
            }
            ampmText.setVisibility(View.VISIBLE);
            timeText.setText(BatteryTimeUtils.formatTime(System.currentTimeMillis(), "hh:mm"));
        } else {
            ampmText.setVisibility(View.GONE);
            timeText.setText(BatteryTimeUtils.formatTime(System.currentTimeMillis(), "HH:mm"));
        }
        weekdayText.setText(BatteryTimeUtils.formatTime(System.currentTimeMillis(), "EEE", FastChargeApplication.instance));
        dateText.setText(BatteryTimeUtils.formatTime(System.currentTimeMillis(), "MM/dd"));
    }

    // Highlights the selected tab; -1 dims all tabs
    void updateTabColors(int index) {
        TextView tv1 = (TextView) tabOne.findViewById(R.id.tab_text), tv2 = (TextView) tabTwo.findViewById(R.id.tab_text), tv3 = (TextView) tabThree.findViewById(R.id.tab_text);

        // Selected tab text is opaque white (alpha 255) and the rest half-transparent (alpha 128);
        // only the selected tab's star flashes. Index -1 dims and stops all three; any other value
        // outside 0 to 2 leaves the tabs as they are.
        switch (index) {
            case 0:
                tv1.setTextColor(Color.argb(255, 255, 255, 255));
                tv2.setTextColor(Color.argb(128, 255, 255, 255));
                tv3.setTextColor(Color.argb(128, 255, 255, 255));

                starFlashOne.startFlash();
                starFlashTwo.stopFlash();
                starFlashThree.stopFlash();
                break;
            case 1:
                tv1.setTextColor(Color.argb(128, 255, 255, 255));
                tv2.setTextColor(Color.argb(255, 255, 255, 255));
                tv3.setTextColor(Color.argb(128, 255, 255, 255));

                starFlashOne.stopFlash();
                starFlashTwo.startFlash();
                starFlashThree.stopFlash();
                break;
            case 2:
                tv1.setTextColor(Color.argb(128, 255, 255, 255));
                tv2.setTextColor(Color.argb(128, 255, 255, 255));
                tv3.setTextColor(Color.argb(255, 255, 255, 255));

                starFlashOne.stopFlash();
                starFlashTwo.stopFlash();
                starFlashThree.startFlash();
                break;
            case -1:
                tv1.setTextColor(Color.argb(128, 255, 255, 255));
                tv2.setTextColor(Color.argb(128, 255, 255, 255));
                tv3.setTextColor(Color.argb(128, 255, 255, 255));

                starFlashOne.stopFlash();
                starFlashTwo.stopFlash();
                starFlashThree.stopFlash();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DebugLog.logMessage("++++++++++FastChargingFragment+++onStart+++mReceiverTag=++" + receiverRegistered);
        // The flag is set before registering so repeated onStart calls do not register
        // chargeReceiver twice; only unregisterReceiverSafely clears it. Because BATTERY_CHANGED
        // is a sticky broadcast, registering also delivers the last battery state to the receiver
        // right away.
        if (getActivity() != null && !receiverRegistered) {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.BATTERY_CHANGED");
            filter.addAction("android.intent.action.TIME_TICK");
            filter.addAction("com.bat.battery.ACTION_SCREEN_BOOST");
            filter.addAction("update_countdown_action");
            filter.addAction("stop_trickle_action");
            getActivity().registerReceiver(chargeReceiver, filter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause so the analytics SDK times how long this page is shown.
        MobclickAgent.onPageStart(TAG);
        resumed = true;
        DebugLog.logMessage("++++++++++FastChargingFragment+++onResume++++");
        // Refreshes the clock so it is current whenever the page becomes visible.
        updateTime();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        resumed = false;
        DebugLog.logMessage("++++++++++FastChargingFragment+++onPause+++++");
    }

    @Override
    public void onDestroy() {
        DebugLog.logMessage("++++++++++FastChargingFragment+++onDestroy+++mReceiverTag=++" + receiverRegistered);
        // The receiver is unregistered here only while the hosting activity exists and is not
        // finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            unregisterReceiverSafely();
        }
        super.onDestroy();
    }

    /**
     * Unregisters chargeReceiver from the hosting activity if the flag says it is registered. The
     * flag is cleared before the call, so even when unregisterReceiver throws, the fragment treats
     * the receiver as gone and a later onStart registers it again; any exception is swallowed.
     */
    public void unregisterReceiverSafely() {
        if (getActivity() != null && receiverRegistered) {
            try {
                receiverRegistered = false;
                getActivity().unregisterReceiver(chargeReceiver);
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Sends the ad's impression tracking URL as an asynchronous postback through the AppLovin SDK,
     * reporting errors to a listener built around this fragment.
     */
    private void trackAppLovinImpression(AppLovinNativeAd nativeAd) {
        AppLovinSdk sdk = AppLovinSdk.getInstance(getActivity());
        String url = nativeAd.getImpressionTrackingUrl();
        sdk.getPostbackService().dispatchPostbackAsync(url, new AppLovinErrorListener(this));
    }

    /**
     * Builds a new Facebook NativeAd for the placement ID stored in the ad strategy table, or the
     * ID from string resources when that lookup is empty, and starts loading with all media
     * cached. Each call replaces facebookAd; results arrive through a FacebookAdListener built
     * around this fragment.
     */
    final void loadFacebookAd() {
        String interactionTag = OrmDBHelper.getHelper().getAdStrategyBeanDao().getInteractionTag(6, 3, 2);
        if (!StringUtils.isEmpty(interactionTag)) {
            facebookAd = new NativeAd(getActivity(), interactionTag);
        } else {
            facebookAd = new NativeAd(getActivity(), getString(R.string.facebook_native_id));
        }
        facebookAd.setAdListener(new FacebookAdListener(this));
        facebookAd.loadAd(MediaCacheFlag.ALL);
    }

    final void showFacebookAd() {
        // Shows the banner only when the loaded Facebook ad is the one recorded as current and the
        // banner container exists; the other ad containers and the four fixed panels are hidden so
        // only this ad is on screen.
        if (facebookAd != null && facebookAd == currentAd && facebookContainer != null) {
            facebookContainer.setVisibility(View.VISIBLE);

            if (applovinContainer != null) {
                applovinContainer.setVisibility(View.GONE);
            }
            if (mobVistaContainer != null) {
                mobVistaContainer.setVisibility(View.GONE);
            }
            adPanelOne.setVisibility(View.GONE);
            adPanelTwo.setVisibility(View.GONE);
            adPanelThree.setVisibility(View.GONE);
            adPanelFour.setVisibility(View.GONE);

            // Drops any earlier view registration before bindNativeAd registers the card again, so
            // the same ad can be rebound.
            facebookAd.unregisterView();
            bindNativeAd(facebookAd, facebookAdView);
            // Set after bindNativeAd, which installs a ViewTouchListener on the ad first.
            facebookAd.setOnTouchListener(new ButtonTouchListener(this));
        }
    }

    /**
     * Requests one AppLovin native ad, only while the hosting activity is alive.
     */
    final void loadApplovinAd() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            AppLovinSdk.getInstance(getActivity()).getNativeAdService().loadNativeAds(1, new AppLovinAdListener(this));
        }
    }

    /**
     * Binds applovinAd into its card, hides the other ad containers and the four panels, and shows
     * the AppLovin container. applovinAd must already be set, because both binding and the
     * impression postback read it; the postback at the end is sent whether or not the container
     * exists.
     */
    final void showApplovinAd() {
        if (applovinContainer != null) {
            bindApplovinCard();

            if (facebookContainer != null) {
                facebookContainer.setVisibility(View.GONE);
            }
            if (mobVistaContainer != null) {
                mobVistaContainer.setVisibility(View.GONE);
            }
            adPanelOne.setVisibility(View.GONE);
            adPanelTwo.setVisibility(View.GONE);
            adPanelThree.setVisibility(View.GONE);
            adPanelFour.setVisibility(View.GONE);

            applovinContainer.setVisibility(View.VISIBLE);
        }
        trackAppLovinImpression(applovinAd);
    }

    /**
     * Prepares ad display in order: the network priority list, then the Facebook, AppLovin and
     * MobVista card views inflated into their containers. onCreateView calls it only on screens at
     * least 320 pixels wide.
     */
    private void initAds() {

        loadAdSources();

        initBannerView();

        initApplovinView();

        initMobVistaView();
    }

    /**
     * Maps each ad strategy entry, in the order getInteractionListByPriority returns them, to a
     * network name through AppHelper. adSources is replaced only by a non-empty result, and an
     * exception is printed and ignored. Example: a null or empty list, or a failed read, leaves
     * adSources null, so it becomes ["facebook", "applovin"].
     */
    private void loadAdSources() {
        try {
            ArrayList<ItemInteraction> interactions = OrmDBHelper.getHelper().getAdStrategyBeanDao().getInteractionListByPriority(6);
            if (interactions != null) {
                ArrayList<String> sources = new ArrayList<>();
                for (int i=0; i < interactions.size(); i++)  {
                    ItemInteraction interaction = interactions.get(i);
                    int source = interaction.source;
                    sources.add(AppHelper.getAdNetworkName(source));
                }
                if (sources != null && sources.size() > 0) {
                    adSources = sources;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // fall back to the default ad networks
        if (adSources == null || adSources.size() == 0) {
            adSources = new ArrayList();
            adSources.add("facebook");
            adSources.add("applovin");
        }
    }

    private void initBannerView() {
        facebookContainer = (LinearLayout) rootView.findViewById(R.id.charging_banner_layout);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with the container as parent attaches the card layout to it and returns the
        // parent, so facebookAdView is the container itself; the same holds for the AppLovin and
        // MobVista views.
        facebookAdView = (LinearLayout) inflater.inflate(R.layout.layout_fb_ad_view, facebookContainer);
    }

    private void initApplovinView() {

        applovinContainer = (LinearLayout) rootView.findViewById(R.id.applovin_ad_container);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        applovinAdView = (LinearLayout) inflater.inflate(R.layout.layout_applovi_ad_view, applovinContainer);
    }

    /**
     * Asks the MobVista SDK to preload one native ad, with images, for the same unit ID that
     * loadMobVistaNative uses.
     */
    final void preloadMobVista() {
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> properties = new HashMap<>();
        properties.put("layout_type", 0);
        properties.put("unit_id", "2708");
        properties.put("isPreloadImg", true);
        properties.put("ad_num", 1);
        sdk.preload(properties);
    }

    /**
     * Creates a fresh MvNativeHandler for one native ad on each call, replacing mobVistaHandler,
     * with ad and tracking listeners built around this fragment; bindMobVistaCard later registers
     * views through this handler.
     */
    final void loadMobVistaNative() {
        DebugLog.logMessage("~~~~~~~" + TAG + "loadMobVistaNative");
        Map<String, Object> nativeProperties = MvNativeHandler.getNativeProperties("2708");
        nativeProperties.put("ad_num", 1);

        mobVistaHandler = new MvNativeHandler(nativeProperties, getActivity());
        mobVistaHandler.setAdListener(new MobvistaNativeAdListener(this));
        mobVistaHandler.setTrackingListener(new TrackingListener(this));
        mobVistaHandler.load();
    }

    private void initMobVistaView() {

        mobVistaContainer = (LinearLayout) rootView.findViewById(R.id.mobvista_ad_container);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mobVistaAdView = (LinearLayout) inflater.inflate(R.layout.layout_mobvista_ad_view, mobVistaContainer);
    }

    /**
     * Binds mobVistaCampaign into its card, hides the Facebook and AppLovin containers and the
     * four panels, and shows the MobVista container.
     */
    final void showMobVistaAd() {
        DebugLog.logMessage("~~~~~~~" + TAG + "showMobVistaAd");

        if (mobVistaContainer != null) {
            bindMobVistaCard();
             if (facebookContainer != null) {
                facebookContainer.setVisibility(View.GONE);
            }
            if (applovinContainer != null) {
                applovinContainer.setVisibility(View.GONE);
            }
            adPanelOne.setVisibility(View.GONE);
            adPanelTwo.setVisibility(View.GONE);
            adPanelThree.setVisibility(View.GONE);
            adPanelFour.setVisibility(View.GONE);

            mobVistaContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the MobVista card from mobVistaCampaign and registers its clickable parts;
     * mobVistaCampaign and mobVistaHandler must both be set before this runs.
     */
    private void bindMobVistaCard() {

        if (mobVistaAdView != null) {

            LinearLayout downloadLayout = (LinearLayout) mobVistaAdView.findViewById(R.id.download_layout);
            ImageView coverImg = (ImageView) mobVistaAdView.findViewById(R.id.cover_img);
            ImageView iconImg = (ImageView) mobVistaAdView.findViewById(R.id.mv_card_icon);
            TextView titleTv = (TextView) mobVistaAdView.findViewById(R.id.mv_card_title);
            TextView summaryTv = (TextView) mobVistaAdView.findViewById(R.id.mv_card_desc);
            Button ctaButton = (Button) mobVistaAdView.findViewById(R.id.mv_card_cta);

            ImageLoadTarget imageLoadTarget = new ImageLoadTarget(this, mobVistaCampaign.getIconUrl(), iconImg);
            imageLoadTarget.execute();

            AvatarLoadTarget avatarLoadTarget = new AvatarLoadTarget(this, mobVistaCampaign.getImageUrl(), coverImg);
            avatarLoadTarget.execute();

            titleTv.setText(mobVistaCampaign.getAppName());
            summaryTv.setText(mobVistaCampaign.getAppDesc());
            ctaButton.setText(mobVistaCampaign.getAdCall());

            // Both the download area and the CTA button are registered as clickable for the
            // campaign.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(downloadLayout);
            clickableViews.add(ctaButton);

            mobVistaHandler.registerView(ctaButton, clickableViews, mobVistaCampaign);
        }
    }

    /**
     * Fills the AppLovin card from applovinAd and starts its media carousel; the icon is loaded at
     * 50 dp.
     */
    private void bindApplovinCard() {
        ImageView applovinIconView = (ImageView) applovinAdView.findViewById(R.id.icon);
        ImageView applovinStarView = (ImageView) applovinAdView.findViewById(R.id.star);
        TextView applovinTitleView = (TextView) applovinAdView.findViewById(R.id.title);
        TextView applovinBodyView = (TextView) applovinAdView.findViewById(R.id.body);
        Button applovinCallButton = (Button) applovinAdView.findViewById(R.id.call_to_action);
        carouselMediaView = (InlineCarouselCardMediaView) applovinAdView.findViewById(R.id.carousel_image_view);

        AppLovinSdkUtils.safePopulateImageView(applovinIconView, Uri.parse(applovinAd.getIconUrl()), AppLovinSdkUtils.dpToPx(getActivity(), 50));
        // star image in half-star steps
        float rating = applovinAd.getStarRating();
        // Example: a 3.2 rating fails every test up to 3.0 and matches rating <= 3.5, giving
        // fill_6; ratings of 0.5 or less, including zero, give fill_0, and anything above 4.5
        // gives fill_9.
        if (rating <= 0.5) {
            applovinStarView.setImageResource(R.drawable.apprating_star_fill_0_no_space_28x28);
        } else if (rating <= 1.0) {
            applovinStarView.setImageResource(R.drawable.apprating_star_fill_1_no_space_28x28);
        } else if (rating <= 1.5) {
            applovinStarView.setImageResource(R.drawable.apprating_star_fill_2_no_space_28x28);
        } else if (rating <= 2.0) {
            applovinStarView.setImageResource(R.drawable.apprating_star_fill_3_no_space_28x28);
        } else if (rating <= 2.5) {
            applovinStarView.setImageResource(R.drawable.apprating_star_fill_4_no_space_28x28);
        } else if (rating <= 3.0) {
            applovinStarView.setImageResource(R.drawable.apprating_star_fill_5_no_space_28x28);
        } else if (rating <= 3.5) {
            applovinStarView.setImageResource(R.drawable.apprating_star_fill_6_no_space_28x28);
        } else if (rating <= 4.0) {
            applovinStarView.setImageResource(R.drawable.apprating_star_fill_7_no_space_28x28);
        } else if (rating <= 4.5) {
            applovinStarView.setImageResource(R.drawable.apprating_star_fill_8_no_space_28x28);
        } else {
            applovinStarView.setImageResource(R.drawable.apprating_star_fill_9_no_space_28x28);
        }
        applovinTitleView.setText(applovinAd.getTitle());
        applovinBodyView.setText(applovinAd.getDescriptionText());
        applovinCallButton.setText(applovinAd.getCtaText());
        carouselMediaView.setAd(applovinAd);
        // A new card state object is created on every bind and the UI handler runs on the main
        // looper; all of this is set before setUpView and startPlayback.
        carouselMediaView.setCardState(new InlineCarouselCardState());
        carouselMediaView.setSdk(AppLovinSdk.getInstance(getActivity()));
        carouselMediaView.setUiHandler(new Handler(Looper.getMainLooper()));
        carouselMediaView.setUpView();

        carouselMediaView.startPlayback();

        // The whole card layout and the CTA button each get their own click listener.
        LinearLayout applovinLayout = (LinearLayout) applovinAdView.findViewById(R.id.applovin_layout);
        applovinLayout.setOnClickListener(new AppLovinClickListener(this));
        applovinCallButton.setOnClickListener(new AppLovinButtonListener(this));
    }

    /**
     * Binds a Facebook native ad into a card view: text fields, icon, a media view sized from the
     * cover image, a fresh AdChoices view, and finally registration of the whole card for
     * interaction. showFacebookAd calls it after dropping the ad's previous registration.
     */
    public void bindNativeAd(NativeAd ad, View adView) {

        ad.setOnTouchListener(new ViewTouchListener(this));

        ImageView iconImg = (ImageView) adView.findViewById(R.id.icon_img);
        Button ctaBtn = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        TextView titleTv = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView summaryTv = (TextView) adView.findViewById(R.id.native_ad_summary);
        MediaView mediaView = (MediaView) adView.findViewById(R.id.native_ad_media);
        FrameLayout adChoicesLayout = (FrameLayout) adView.findViewById(R.id.ad_choices);
        ctaBtn.setText(ad.getAdCallToAction());
        ctaBtn.setVisibility(View.VISIBLE);
        titleTv.setText(ad.getAdTitle());
        summaryTv.setText(ad.getAdBody());

        // An empty body hides the summary line instead of leaving a blank row.
        if (TextUtils.isEmpty(ad.getAdBody())) {
            summaryTv.setVisibility(View.GONE);
        } else {
            summaryTv.setVisibility(View.VISIBLE);
        }

        NativeAd.downloadAndDisplayImage(ad.getAdIcon(), iconImg);
        Image image = ad.getAdCoverImage();
        int imageWidth = image.getWidth();
        int layoutParamWidth;
        // Media width comes from a dimension resource while the fragment is attached; otherwise it
        // falls back on screen width: 1080 or more gives 924, 720 or more gives 616, anything else
        // 420.
        if (isAdded()) {
            layoutParamWidth = (int) getResources().getDimension(R.dimen.select_app_native_media_width);
        } else if (screenWidth >= 1080) {
            layoutParamWidth = 924;
        } else if (screenWidth >= 720) {
            layoutParamWidth = 616;
        } else {
            layoutParamWidth = 420;
        }
        // Height keeps the cover image's aspect ratio: a 1200 by 628 cover at width 924 gives 628
        // * 0.77 = 483.56, truncated to 483.
        mediaView.setLayoutParams(
                new FrameLayout.LayoutParams(layoutParamWidth, (int) (image.getHeight() * ((double) layoutParamWidth / imageWidth))));
        mediaView.setNativeAd(ad);

        // Each bind replaces the AdChoices view with one for the ad bound, a 24dp square on the
        // right.
        adChoicesLayout.removeView(adChoicesView);
        adChoicesView = new AdChoicesView(getActivity(), ad, true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(BatteryTimeUtils.dpToPx(getActivity(), 24), BatteryTimeUtils.dpToPx(getActivity(), 24));
        params.gravity = Gravity.RIGHT;
        adChoicesLayout.addView(adChoicesView, params);
        // Hands the whole card view to the Facebook SDK for click and impression handling of this
        // ad.
        ad.registerViewForInteraction(adView);
    }

}
