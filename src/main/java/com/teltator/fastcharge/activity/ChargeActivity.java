/*
 * Shows battery charging details with a wave view and three star rows, one of which is highlighted
 * at a time, and fills one ad slot by trying ad networks in a configured order. onCreate reads the
 * launch source and the ad refresh interval and binds the views. On screens at least 320 px wide
 * it also builds the ad containers and the network list. onResume registers the battery receiver
 * and, once the interval has passed and no load is pending, starts a round at the first network.
 * loadAdFromSource picks a loader by name, and each show method makes its own container visible,
 * hides every other container and destroys any AdMob banner other than its own. The calls share
 * adSourceIndex, adLoading, lastAdTime and the current ad objects; onPause unregisters the
 * receiver and onDestroy releases the banners and Facebook ads.
 */
package com.teltator.fastcharge.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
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
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvNativeHandler;
import com.teltator.fastcharge.R;
import com.teltator.fastcharge.applovin.InlineCarouselCardMediaView;
import com.teltator.fastcharge.db.ItemInteraction;
import com.teltator.fastcharge.db.OrmDBHelper;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.BatteryTimeUtils;
import com.teltator.fastcharge.view.StarFlashView;
import com.teltator.fastcharge.view.WaveLoadingView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充电详细信息活动
 */
public class ChargeActivity extends Activity implements View.OnClickListener {

  /**
   * Used as the MobclickAgent page name and as the analytics screen name.
   */
  static final String TAG = ChargeActivity.class.getSimpleName();

  // 返回按钮
  private RelativeLayout backButton;

  // 标题文本
  TextView titleText;
  // 进度条容器
  LinearLayout progressContainer;
  // 百分比文本
  TextView percentText;
  // 细节文本1
  TextView detailText1;
  // 细节文本2
  TextView detailText2;
  // 细节文本3
  TextView detailText3;
  // 状态文本
  TextView statusText;
  // 汇总容器
  private RelativeLayout summaryContainer;
  // Tip 文本
  private TextView tipText;

  // 波浪加载视图
  WaveLoadingView waveLoadingView;

  // 第一行星级评价
  private View starRow1;
  // 第二行星级评价
  private View starRow2;
  // 第三行星级评价
  private View starRow3;

  // 第一行星级闪烁视图
  private StarFlashView starFlash1;
  // 第二行星级闪烁视图
  private StarFlashView starFlash2;
  // 第三行星级闪烁视图
  private StarFlashView starFlash3;

  // 占位视图 1
  private View placeholderView1;
  // 占位视图 2
  private View placeholderView2;
  // 占位视图 3
  private View placeholderView3;
  // 占位视图 4
  private View placeholderView4;

  /**
   * Minimum gap between ad rounds started from onResume. onCreate sets 60000 ms unless
   * AppHelper.getAdReqInterval returns a positive number of seconds, e.g. 30 gives 30000.
   */
  long adIntervalMillis;

  // 页面来源
  private String fromSource;

  // 位置信息
  com.teltator.fastcharge.model.LocationInfo countryProvider;
  // 屏幕宽度
  private int screenWidth;

  /**
   * 获取星星精灵 Drawable
   *
   * @param starNumber 星级
   */
  @SuppressWarnings("deprecation")
  private Drawable getStarSpriteDrawable(float starNumber) {
    // Builds the resource name from the rating: 3.5f gives "3.5" and then
    // "applovin_star_sprite_3_5". A whole rating such as 4.0f gives "applovin_star_sprite_4_0",
    // because Float.toString keeps the ".0".
    String drawableName = "applovin_star_sprite_" + Float.toString(starNumber).replace(".", "_");
    // getIdentifier returns 0 when no drawable has that name. getDrawable then throws
    // Resources.NotFoundException, and the catch falls back to the 1.5-star sprite.
    int drawableId = getApplicationContext().getResources().getIdentifier(drawableName, "drawable", getApplicationContext().getPackageName());
    Drawable drawable;
    try {
      drawable = getApplicationContext().getResources().getDrawable(drawableId);
    } catch (Resources.NotFoundException e) {
      drawable = getApplicationContext().getResources().getDrawable(R.drawable.applovin_star_sprite_1_5);
    }
    return drawable;
  }

  /**
   * 更新三行星级评价的颜色
   *
   * @param star 当前星级，0 为第一行，1 为第二行，2 为第三行，-1 为全部不高亮
   */
  void updateStarColors(int star) {
    // Each star row holds its own copy of the same child ids, so star_title is looked up inside
    // each row and not on the activity.
    TextView title1 = (TextView) starRow1.findViewById(R.id.star_title);
    TextView title2 = (TextView) starRow2.findViewById(R.id.star_title);
    TextView title3 = (TextView) starRow3.findViewById(R.id.star_title);
    // Any value other than 0, 1, 2 or -1 matches no case and leaves colors and flashing as they
    // were.
    switch (star) {
      case 0:
        title1.setTextColor(getResources().getColor(R.color.star_current));
        title2.setTextColor(getResources().getColor(R.color.star_normal));
        title3.setTextColor(getResources().getColor(R.color.star_normal));
        starFlash1.startFlash();
        starFlash2.stopFlash();
        starFlash3.stopFlash();
        break;
      case 1:
        title1.setTextColor(getResources().getColor(R.color.star_normal));
        title2.setTextColor(getResources().getColor(R.color.star_current));
        title3.setTextColor(getResources().getColor(R.color.star_normal));
        starFlash1.stopFlash();
        starFlash2.startFlash();
        starFlash3.stopFlash();
        break;
      case 2:
        title1.setTextColor(getResources().getColor(R.color.star_normal));
        title2.setTextColor(getResources().getColor(R.color.star_normal));
        title3.setTextColor(getResources().getColor(R.color.star_current));
        starFlash1.stopFlash();
        starFlash2.stopFlash();
        starFlash3.startFlash();
        break;
      case -1:
        title1.setTextColor(getResources().getColor(R.color.star_normal));
        title2.setTextColor(getResources().getColor(R.color.star_normal));
        title3.setTextColor(getResources().getColor(R.color.star_normal));
        starFlash1.stopFlash();
        starFlash2.stopFlash();
        starFlash3.stopFlash();
        break;
    }
  }

  /**
   * 广告布局的父容器
   */
  private LinearLayout facebookContainer;
  /**
   * Because inflate with a parent attaches the layout and returns that parent, this ends up as the
   * same LinearLayout as facebookContainer; findViewById on it reaches the inflated children.
   */
  private LinearLayout facebookAdView;
  private LinearLayout appLovinContainer;
  private LinearLayout appLovinAdView;
  /**
   * NativeAd of the latest Facebook round. Each loadFacebookNativeAd call replaces it, and
   * onDestroy destroys whichever one is held.
   */
  private NativeAd facebookAd;
  /**
   * Read by bindAppLovinAdViews and trackAppLovinImpression, so it must be set before
   * showAppLovinAd runs.
   */
  AppLovinNativeAd appLovinAd;

  /**
   * Built anew on each MobVista load; bindMobVistaAdViews registers the shown campaign's views
   * with whichever handler is current.
   */
  private com.mobvista.msdk.out.MvNativeHandler mobVistaNativeHandler;
  private LinearLayout mobVistaContainer;
  private LinearLayout mobVistaAdView;

  private LinearLayout facebookContainer2;
  private LinearLayout facebookAdView2;

  private FrameLayout admobBannerContainer;
  private FrameLayout admobBannerContainer2;

  /**
   * Null means no banner is built. The show methods of the other networks destroy it and set it
   * back to null.
   */
  private com.google.android.gms.ads.AdView admobBanner;
  private com.google.android.gms.ads.AdView admobBanner2;

  private AdChoicesView facebookAdChoices;
  private AdChoicesView facebookAdChoices2;

  private InlineCarouselCardMediaView appLovinCarouselView;

  /**
   * Network names in the order they are tried, indexed by adSourceIndex; it stays null on screens
   * narrower than 320 px because initAdContainers never runs there.
   */
  private ArrayList<String> adSourceList;

  /**
   * 设置广告容器
   */
  private void initAdContainers() {
    // 加载广告源列表
    loadAdSourceList();
    // 初始化 FB 广告容器
    initFacebookContainer();
    // 初始化 Facebook2 广告容器
    initFacebookContainer2();

    // 初始化 AppLovin 广告容器
    initAppLovinContainer();
    // The four native containers are looked up once here. The two AdMob FrameLayouts are found
    // only when their banner is first built, so those fields stay null until then, which is why
    // the show and hide methods check them.
    initMobVistaContainer();
  }

  /**
   * 初始化 FB 广告容器
   */
  private void initFacebookContainer() {
    // ad_container1 is also the view onCreate hides on narrow screens, where this method is never
    // reached.
    facebookContainer = (LinearLayout) findViewById(R.id.ad_container1);
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    facebookAdView = (LinearLayout) inflater.inflate(R.layout.item_facebook_ad, facebookContainer);
  }

  private void loadAdmobBanner() {
    // A banner is built only while admobBanner is null. The other show methods destroy and null
    // it, so a later round builds a fresh AdView and puts it in ad_container2 in place of the
    // destroyed one.
    if (admobBanner == null) {
      admobBannerContainer = (FrameLayout) findViewById(R.id.ad_container2);
      admobBanner = new com.google.android.gms.ads.AdView(this);

      WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
      Display display = wm.getDefaultDisplay();
      DisplayMetrics displayMetrics = new DisplayMetrics();
      display.getMetrics(displayMetrics);
      int screenWidth = displayMetrics.widthPixels;
      // The sizes are in dp. If both conversions give 360, the width is 360 - 20 = 340 and the
      // height is 340 * 159 / 320 + 30 = 54060 / 320 + 30 = 168 + 30 = 198 under integer division.
      // Multiplying before dividing keeps the precision.
      int adViewWidth = BatteryTimeUtils.pxToDp(getApplicationContext(), (float) screenWidth) - 20;
      int adViewHeight = (com.teltator.fastcharge.util.ScreenUtil.pxToDp(getApplicationContext(), screenWidth) - 20) * 159 / 320 + 30;
      admobBanner.setAdSize(new AdSize(adViewWidth, adViewHeight));

      final String admobId;
      // The configured id is read with the arguments 4, 2, 3. loadAdmobBanner2 uses 4, 2, 9, and
      // the two Facebook loaders use 4, 3, 2 and 4, 3, 8.
      String admobUnitId = OrmDBHelper.getHelper().getAdStrategyBeanDao().getInteractionTag(4, 2, 3);
      // 优先使用后台配置的，没有则使用默认的
      if (!com.teltator.fastcharge.util.StringUtils.isEmpty(admobUnitId)) {
        admobId = admobUnitId;
      } else {
        admobId = getString(R.string.charging_ad_admob_id);
      }
      admobBanner.setAdUnitId(admobId);

      admobBanner.setAdListener(new ChargeAdMobBannerListener(this));
      admobBannerContainer.removeAllViews();
      admobBannerContainer.addView(admobBanner);
      com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
          .build();
      // loadAd returns at once and never makes the container visible; only showAdmobBanner sets
      // ad_container2 to VISIBLE.
      admobBanner.loadAd(adRequest);
    }
  }

  private void loadAdSourceList() {
    try {
      // Reads the interactions for argument 4 in priority order and maps each source code to a
      // network name. An exception, a null list or an empty result leaves adSourceList null, so
      // the default below applies.
      ArrayList<ItemInteraction> adSources = OrmDBHelper.getHelper().getAdStrategyBeanDao().getInteractionListByPriority(4);
      if (adSources != null) {
        ArrayList<String> adSourceNameList = new ArrayList<>();
        for (int i = 0; i < adSources.size(); i++) {
          adSourceNameList.add(AppHelper.getAdNetworkName(adSources.get(i).source));
        }
        if (adSourceNameList != null && adSourceNameList.size() > 0) {
          adSourceList = adSourceNameList;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Default order is facebook, admob, mobvista, applovin. facebook2 and admob2 are tried only
    // when the stored strategy names them.
    if (adSourceList == null || adSourceList.size() == 0) {
      adSourceList = new ArrayList<>();
      adSourceList.add("facebook");
      adSourceList.add("admob");
      adSourceList.add("mobvista");
      adSourceList.add("applovin");
    }
  }

  // 循环广告机制
  int adSourceIndex;
  /**
   * Uses the same threshold as onCreate, which builds the containers and adSourceList only when
   * screenWidth is 320 or more. Within this class adSourceIndex is reset to 0 by onResume and by
   * the end-of-list case, and moved forward when a load throws.
   */
  final void loadNextAdIfReady() {
    if (screenWidth > 319) loadAdFromSource(adSourceIndex);
  }
  /**
   * Tries the network at position index in adSourceList. Each network branch sets adLoading before
   * it starts its load. "ziyou" and "none" hide every ad slot and leave adLoading as it is. An
   * unknown name does nothing. A load that throws as it starts moves on to the next source, as a
   * load error does.
   */
  final void loadAdFromSource(int index) {
    try {
      // Past the last entry the round ends: the index returns to 0 and adLoading clears, so a
      // later onResume can start a new round. With the four default names, index 4 ends the round.
      if (index >= adSourceList.size()) {
        adSourceIndex = 0;
        adLoading = false;
        return;
      }
      String source;
      try {
        // After the size check, get can fail only for a negative index, and that case is treated
        // as facebook.
        source = adSourceList.get(index);
      } catch (Exception e) {
        source = "facebook";
      }
      // equalsIgnoreCase lets names such as "Facebook" or "ADMOB" from the strategy match as well.
      if ("facebook".equalsIgnoreCase(source)) {
        adLoading = true;
        loadFacebookNativeAd();
      } else if ("admob".equalsIgnoreCase(source)) {
        adLoading = true;
        loadAdmobBanner();
      } else if ("applovin".equalsIgnoreCase(source)) {
        adLoading = true;
        loadAppLovinNativeAds();
      } else if ("mobvista".equalsIgnoreCase(source)) {
        adLoading = true;
        loadMobVistaNativeAd();
      } else if ("facebook2".equalsIgnoreCase(source)) {
        adLoading = true;
        loadFacebookNativeAd2();
      } else if ("admob2".equalsIgnoreCase(source)) {
        adLoading = true;
        loadAdmobBanner2();
      } else if ("ziyou".equalsIgnoreCase(source)) {
        hideAllAdViews();
      } else if ("none".equalsIgnoreCase(source)) {
        hideAllAdViews();
      }
    } catch (Exception e) {
      // 加载失败时试下一个
      adSourceIndex = index + 1;
      // Each throwing source moves the index on by one. Once the index reaches the list size, the
      // first branch returns without throwing, so the recursion is at most one call deeper than
      // the list is long.
      loadAdFromSource(adSourceIndex);
    }
  }

  /**
   * 加载 Facebook 原生广告
   */
  private void loadFacebookNativeAd() {
    final String fbPlacementId;
    String fbUnitId = OrmDBHelper.getHelper().getAdStrategyBeanDao().getInteractionTag(4, 3, 2);
    // 优先使用后台配置的，没有则使用默认的
    if (!com.teltator.fastcharge.util.StringUtils.isEmpty(fbUnitId)) {
      fbPlacementId = fbUnitId;
    } else {
      fbPlacementId = getString(R.string.charging_ad_fb_id);
    }
    // A later round releases the ad of the round before.
    if (facebookAd != null) facebookAd.destroy();
    facebookAd = new NativeAd(this, fbPlacementId);

    facebookAd.setAdListener(new ChargeFacebookAdListener(this, this));
    // MediaCacheFlag.ALL asks the SDK to cache every media type of the ad as part of the load.
    facebookAd.loadAd(com.facebook.ads.NativeAd.MediaCacheFlag.ALL);
  }

  /**
   * showFacebookAd compares this by identity with facebookAd.
   */
  Ad loadedAd;
  /**
   * Hides each container that exists and brings back the four placeholders and the summary. No ad
   * object is destroyed here.
   */
  private void hideAllAdViews() {
    if (facebookContainer != null) facebookContainer.setVisibility(View.GONE);
    if (admobBannerContainer != null) admobBannerContainer.setVisibility(View.GONE);
    if (appLovinContainer != null) appLovinContainer.setVisibility(View.GONE);
    if (mobVistaContainer != null) mobVistaContainer.setVisibility(View.GONE);
    if (facebookContainer2 != null) facebookContainer2.setVisibility(View.GONE);
    if (admobBannerContainer2 != null) admobBannerContainer2.setVisibility(View.GONE);
    // The placeholders and summaryContainer come from bindViews, which runs before any ad code, so
    // unlike the containers they are not null-checked.
    if (placeholderView1.getVisibility() == View.GONE) placeholderView1.setVisibility(View.VISIBLE);
    if (placeholderView2.getVisibility() == View.GONE) placeholderView2.setVisibility(View.VISIBLE);
    if (placeholderView3.getVisibility() == View.GONE) placeholderView3.setVisibility(View.VISIBLE);
    if (placeholderView4.getVisibility() == View.GONE) placeholderView4.setVisibility(View.VISIBLE);
    if (summaryContainer.getVisibility() == View.GONE) summaryContainer.setVisibility(View.VISIBLE);
  }

  final void showFacebookAd() {
    // Acts only when facebookAd is the same instance as loadedAd. Each loadFacebookNativeAd call
    // replaces facebookAd, so a result for an older NativeAd is not displayed.
    if (facebookAd != null && facebookAd == loadedAd && facebookContainer != null) {
      facebookContainer.setVisibility(View.VISIBLE);
      if (admobBannerContainer != null) {
        admobBannerContainer.setVisibility(View.GONE);
        if (admobBanner != null) {
          admobBanner.destroy();
          admobBanner = null;
        }
      }
      if (appLovinContainer != null) {
        appLovinContainer.setVisibility(View.GONE);
      }
      if (mobVistaContainer != null) mobVistaContainer.setVisibility(View.GONE);
      if (facebookContainer2 != null) facebookContainer2.setVisibility(View.GONE);
      if (admobBannerContainer2 != null) {
        admobBannerContainer2.setVisibility(View.GONE);
        if (admobBanner2 != null) {
          admobBanner2.destroy();
          admobBanner2 = null;
        }
      }
      // The Facebook and AdMob layouts keep summaryContainer visible, while showAppLovinAd and
      // showMobVistaAd hide it.
      summaryContainer.setVisibility(View.VISIBLE);
      placeholderView1.setVisibility(View.GONE);
      placeholderView2.setVisibility(View.GONE);
      placeholderView3.setVisibility(View.GONE);
      placeholderView4.setVisibility(View.GONE);
      // The ad is unregistered before populateFacebookAdView registers it again on facebookAdView,
      // so only one registration is active for the current ad.
      facebookAd.unregisterView();
      populateFacebookAdView(facebookAd, facebookAdView);
      // populateFacebookAdView first sets ChargeTouchListenerThree on the ad; this call then sets
      // ChargeTouchListenerOne on the same ad.
      facebookAd.setOnTouchListener(new ChargeTouchListenerOne(this));
    }
  }

  /**
   * Needs only admobBannerContainer, which exists once loadAdmobBanner has built a banner. It
   * keeps admobBanner alive and destroys only admobBanner2.
   */
  final void showAdmobBanner() {
    if (admobBannerContainer != null) {
      if (facebookContainer != null) {
        facebookContainer.setVisibility(View.GONE);
      }
      if (appLovinContainer != null) {
        appLovinContainer.setVisibility(View.GONE);
      }
      if (mobVistaContainer != null) mobVistaContainer.setVisibility(View.GONE);
      if (facebookContainer2 != null) facebookContainer2.setVisibility(View.GONE);
      if (admobBannerContainer2 != null) {
        admobBannerContainer2.setVisibility(View.GONE);
        if (admobBanner2 != null) {
          admobBanner2.destroy();
          admobBanner2 = null;
        }
      }
      summaryContainer.setVisibility(View.VISIBLE);
      placeholderView1.setVisibility(View.GONE);
      placeholderView2.setVisibility(View.GONE);
      placeholderView3.setVisibility(View.GONE);
      placeholderView4.setVisibility(View.GONE);
      admobBannerContainer.setVisibility(View.VISIBLE);
    }
  }

  private void initAppLovinContainer() {
    appLovinContainer = (LinearLayout) findViewById(R.id.ad_container3);
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // As with the Facebook container, this returns appLovinContainer itself, and the AppLovin
    // children are found through it.
    appLovinAdView = (LinearLayout) inflater.inflate(R.layout.layout_inline_native_ad, appLovinContainer);
  }

  /**
   * The views are bound only when the container exists, but the impression postback at the end
   * runs either way.
   */
  final void showAppLovinAd() {
    if (appLovinContainer != null) {
      bindAppLovinAdViews();
      if (facebookContainer != null) {
        facebookContainer.setVisibility(View.GONE);
      }
      if (admobBannerContainer != null) {
        admobBannerContainer.setVisibility(View.GONE);
        if (admobBanner != null) {
          admobBanner.destroy();
          admobBanner = null;
        }
      }
      if (mobVistaContainer != null) mobVistaContainer.setVisibility(View.GONE);
      if (facebookContainer2 != null) facebookContainer2.setVisibility(View.GONE);
      if (admobBannerContainer2 != null) {
        admobBannerContainer2.setVisibility(View.GONE);
        if (admobBanner2 != null) {
          admobBanner2.destroy();
          admobBanner2 = null;
        }
      }
      // Hides summaryContainer along with all four placeholders, unlike the Facebook and AdMob
      // show methods.
      summaryContainer.setVisibility(View.GONE);
      placeholderView1.setVisibility(View.GONE);
      placeholderView2.setVisibility(View.GONE);
      placeholderView3.setVisibility(View.GONE);
      placeholderView4.setVisibility(View.GONE);
      appLovinContainer.setVisibility(View.VISIBLE);
    }
    // Sends one impression postback for every call of showAppLovinAd, so calling it twice for the
    // same ad sends two.
    trackAppLovinImpression(appLovinAd);
  }

  /**
   * <p>绑定 AppLovin 广告视图数据</p>
   */
  private void bindAppLovinAdViews() {
    ImageView iconImageView = (ImageView) appLovinAdView.findViewById(R.id.icon_image_view);
    ImageView starImageView = (ImageView) appLovinAdView.findViewById(R.id.star_rating_view);
    TextView titleTextView = (TextView) appLovinAdView.findViewById(R.id.title_text_view);
    TextView descriptionTextView = (TextView) appLovinAdView.findViewById(R.id.body_text_view);
    Button callToActionButton = (Button) appLovinAdView.findViewById(R.id.cta_button);
    appLovinCarouselView = (InlineCarouselCardMediaView) appLovinAdView.findViewById(R.id.media_container_view);
    // The icon is fetched from the ad's icon URL at 50 dp converted to pixels, and the star sprite
    // is chosen from the float rating.
    AppLovinSdkUtils.safePopulateImageView(iconImageView, Uri.parse(appLovinAd.getIconUrl()), AppLovinSdkUtils.dpToPx(getApplicationContext(), 50));
    starImageView.setImageDrawable(getStarSpriteDrawable(appLovinAd.getStarRating()));
    titleTextView.setText(appLovinAd.getTitle());
    descriptionTextView.setText(appLovinAd.getDescriptionText());
    callToActionButton.setText(appLovinAd.getCtaText());
    // The carousel view receives the ad, a fresh card state, the SDK and a main-looper handler
    // before setUpView and startPlayback run, in that order.
    appLovinCarouselView.setAd(appLovinAd);
    appLovinCarouselView.setCardState(new com.teltator.fastcharge.applovin.InlineCarouselCardState());
    appLovinCarouselView.setSdk(AppLovinSdk.getInstance(getApplicationContext()));
    appLovinCarouselView.setUiHandler(new Handler(Looper.getMainLooper()));
    appLovinCarouselView.setUpView();
    appLovinCarouselView.startPlayback();
    // 内容区域与按钮的点击监听
    LinearLayout contentView = (LinearLayout) appLovinAdView.findViewById(R.id.content_container);
    // Taps on the content area and on the button go to two separate listeners.
    contentView.setOnClickListener(new ChargeAppLovinContentClickListener(this));
    callToActionButton.setOnClickListener(new ChargeAppLovinButtonClickListener(this));
  }
  
  /**
   * 发送 AppLovin 展示跟踪回传
   *
   * @param nativeAd
   */
  private void trackAppLovinImpression(AppLovinNativeAd nativeAd) {
    // Sends the ad's impression URL through the SDK postback service without blocking;
    // ChargeAppLovinTrackingListener receives the result.
    AppLovinSdk sdk = AppLovinSdk.getInstance(getApplicationContext());
    String url = nativeAd.getImpressionTrackingUrl();
    sdk.getPostbackService().dispatchPostbackAsync(url, new ChargeAppLovinTrackingListener(this));
  }

  /**
   * Asks the SDK to preload two ads with images for unit "2949", the same unit
   * loadMobVistaNativeAd later requests a single ad from. onResume calls this whenever a new round
   * starts, whatever the first network is.
   */
  final void preloadMobVistaAd() {
    MobVistaSDK mobVista = MobVistaSDKFactory.getMobVistaSDK();
    Map<String, Object> preloadMap = new HashMap<String, Object>();
    preloadMap.put("layout_type", 0);
    preloadMap.put("unit_id", "2949");
    preloadMap.put("isPreloadImg", true);
    preloadMap.put("ad_num", 2);
    mobVista.preload(preloadMap);
  }

  /**
   * Campaign that bindMobVistaAdViews fills the views from; it must be set before showMobVistaAd
   * runs.
   */
  Campaign mobVistaCampaign;
  private void loadMobVistaNativeAd() {
    com.teltator.fastcharge.util.DebugLog.logMessage("~~~~~~~" + TAG + "loadMobVistaNative");
    Map<String, Object> properties = MvNativeHandler.getNativeProperties("2949");
    properties.put("ad_num", 1);
    // Built anew on each load, with its own ad and tracking listeners, before load is called.
    mobVistaNativeHandler = new MvNativeHandler(properties, this);
    mobVistaNativeHandler.setAdListener(new ChargeNativeAdListener(this));
    mobVistaNativeHandler.setTrackingListener(new NativeTrackingAdapter(this));
    mobVistaNativeHandler.load();
  }

  private void initMobVistaContainer() {
    mobVistaContainer = (LinearLayout) findViewById(R.id.ad_container4);
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Returns mobVistaContainer itself, so mobVistaAdView and the container are the same view.
    mobVistaAdView = (LinearLayout) inflater.inflate(R.layout.item_mobvista_ad, mobVistaContainer);
  }

  final void showMobVistaAd() {
    com.teltator.fastcharge.util.DebugLog.logMessage("ChargeActivity-showMobVistaAd-");
    if (mobVistaContainer != null) {
      bindMobVistaAdViews();
      if (admobBannerContainer != null) {
        admobBannerContainer.setVisibility(View.GONE);
        if (admobBanner != null) {
          admobBanner.destroy();
          admobBanner = null;
        }
      }
      if (facebookContainer != null) facebookContainer.setVisibility(View.GONE);
      if (appLovinContainer != null) appLovinContainer.setVisibility(View.GONE);
      if (facebookContainer2 != null) facebookContainer2.setVisibility(View.GONE);
      if (admobBannerContainer2 != null) {
        admobBannerContainer2.setVisibility(View.GONE);
        if (admobBanner2 != null) {
          admobBanner2.destroy();
          admobBanner2 = null;
        }
      }
      summaryContainer.setVisibility(View.GONE);
      placeholderView1.setVisibility(View.GONE);
      placeholderView2.setVisibility(View.GONE);
      placeholderView3.setVisibility(View.GONE);
      mobVistaContainer.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Reads mobVistaCampaign and mobVistaNativeHandler without null checks, so both must be set;
   * nothing is bound when mobVistaAdView is null.
   */
  private void bindMobVistaAdViews() {
    if (mobVistaAdView != null) {
      LinearLayout contentContainer = (LinearLayout) mobVistaAdView.findViewById(R.id.mv_content_container);
      ImageView imageImageView = (ImageView) mobVistaAdView.findViewById(R.id.mv_image_view);
      ImageView iconImageView = (ImageView) mobVistaAdView.findViewById(R.id.mv_icon_view);
      TextView titleTextView = (TextView) mobVistaAdView.findViewById(R.id.mv_title_text_view);
      TextView descriptionTextView = (TextView) mobVistaAdView.findViewById(R.id.mv_body_text_view);
      Button callToActionButton = (Button) mobVistaAdView.findViewById(R.id.mv_cta_button);
      // The icon and the main image are fetched from the campaign's URLs by these two target
      // objects.
      new ChargeIconTarget(this, mobVistaCampaign.getIconUrl(), iconImageView).execute();
      new ChargeImageTarget(this, mobVistaCampaign.getImageUrl(), imageImageView).execute();
      titleTextView.setText(mobVistaCampaign.getAppName());
      descriptionTextView.setText(mobVistaCampaign.getAppDesc());
      callToActionButton.setText(mobVistaCampaign.getAdCall());
      List<View> clickableViews = new ArrayList<View>();
      clickableViews.add(contentContainer);
      clickableViews.add(callToActionButton);
      // Both the content area and the call-to-action button are registered as clickable for this
      // campaign.
      mobVistaNativeHandler.registerView(callToActionButton, clickableViews, mobVistaCampaign);
    }
  }

  /**
   * 初始化 Facebook2 广告容器
   */
  private void initFacebookContainer2() {
    facebookContainer2 = (LinearLayout) findViewById(R.id.ad_container5);
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Reuses item_facebook_ad, so populateFacebookAdView2 finds the same child ids as the first
    // Facebook slot.
    facebookAdView2 = (LinearLayout) inflater.inflate(R.layout.item_facebook_ad, facebookContainer2);
  }

  /**
   * Second Facebook slot, independent of the first: it has its own placement id, listener,
   * container and AdChoices view.
   */
  private NativeAd facebookAd2;
  /**
   * showFacebookAd2 compares this by identity with facebookAd2.
   */
  Ad loadedAd2;

  /**
   * 加载 Facebook2 原生广告
   */
  private void loadFacebookNativeAd2() {

    com.teltator.fastcharge.util.DebugLog.logMessage("~~~~~~~" + TAG + "loadFacebookAd2");

    final String fbPlacementId;
    // An empty tag falls back to charging_ad_fb_for_admob_id.
    String fbUnitId = OrmDBHelper.getHelper().getAdStrategyBeanDao().getInteractionTag(4, 3, 8);
    // 优先使用后台配置的，没有则使用默认的
    if (!com.teltator.fastcharge.util.StringUtils.isEmpty(fbUnitId)) {
      fbPlacementId = fbUnitId;
    } else {
      fbPlacementId = getString(R.string.charging_ad_fb_for_admob_id);
    }
    // The previous ad in this slot is destroyed before the replacement is created.
    if (facebookAd2 != null) facebookAd2.destroy();
    facebookAd2 = new NativeAd(this, fbPlacementId);
    facebookAd2.setAdListener(new ChargeFacebookAdListener2(this));
    facebookAd2.loadAd(com.facebook.ads.NativeAd.MediaCacheFlag.ALL);
  }

  /**
   * 显示 Facebook2 广告
   */
  final void showFacebookAd2() {
    // Same identity check as showFacebookAd, comparing facebookAd2 against loadedAd2.
    if (facebookAd2 != null && facebookAd2 == loadedAd2 && facebookContainer2 != null) {
      facebookContainer2.setVisibility(View.VISIBLE);
      if (facebookContainer != null) facebookContainer.setVisibility(View.GONE);
      if (admobBannerContainer != null) {
        admobBannerContainer.setVisibility(View.GONE);
        if (admobBanner != null) {
          admobBanner.destroy();
          admobBanner = null;
        }
      }
      if (appLovinContainer != null) appLovinContainer.setVisibility(View.GONE);
      if (mobVistaContainer != null) mobVistaContainer.setVisibility(View.GONE);
      if (admobBannerContainer2 != null) {
        admobBannerContainer2.setVisibility(View.GONE);
        if (admobBanner2 != null) {
          admobBanner2.destroy();
          admobBanner2 = null;
        }
      }
      summaryContainer.setVisibility(View.VISIBLE);
      placeholderView1.setVisibility(View.GONE);
      placeholderView2.setVisibility(View.GONE);
      placeholderView3.setVisibility(View.GONE);
      placeholderView4.setVisibility(View.GONE);
      // Unregister, populate, then set the touch listener, in the same order as showFacebookAd;
      // ChargeTouchListenerTwo replaces the listener set inside populateFacebookAdView2.
      facebookAd2.unregisterView();
      populateFacebookAdView2(facebookAd2, facebookAdView2);
      facebookAd2.setOnTouchListener(new ChargeTouchListenerTwo(this));
    }
  }

  /**
   * Mirrors loadAdmobBanner for ad_container6, with the same size calculation but its own tag,
   * fallback id and listener. Nothing happens while admobBanner2 is already built.
   */
  private void loadAdmobBanner2() {
    if (admobBanner2 == null) {
      admobBannerContainer2 = (FrameLayout) findViewById(R.id.ad_container6);
      admobBanner2 = new com.google.android.gms.ads.AdView(this);

      WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
      Display display = wm.getDefaultDisplay();
      DisplayMetrics displayMetrics = new DisplayMetrics();
      display.getMetrics(displayMetrics);
      int screenWidth = displayMetrics.widthPixels;
      int adViewWidth = BatteryTimeUtils.pxToDp(getApplicationContext(), (float) screenWidth) - 20;
      int adViewHeight = (com.teltator.fastcharge.util.ScreenUtil.pxToDp(getApplicationContext(), screenWidth) - 20) * 159 / 320 + 30;
      admobBanner2.setAdSize(new AdSize(adViewWidth, adViewHeight));

      final String admobUnitId;
      String admobUnit = OrmDBHelper.getHelper().getAdStrategyBeanDao().getInteractionTag(4, 2, 9);
      // Logs the raw tag, which may be empty, before the fallback is applied.
      com.teltator.fastcharge.util.DebugLog.logWithContext("++++++++AB", admobUnit, null);
      // 优先使用后台配置的，没有则使用默认的
      if (!com.teltator.fastcharge.util.StringUtils.isEmpty(admobUnit)) {
        admobUnitId = admobUnit;
      } else {
        admobUnitId = getString(R.string.charging_ad_admob_id_for_facebook);
      }

      admobBanner2.setAdUnitId(admobUnitId);
      admobBanner2.setAdListener(new ChargeAdMobListener(this));
      admobBannerContainer2.removeAllViews();
      admobBannerContainer2.addView(admobBanner2);
      com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
          .build();
      admobBanner2.loadAd(adRequest);
    }
  }

  /**
   * 显示 Admob2 广告
   */
  final void showAdmobBanner2() {
    // Keeps admobBanner2 alive and destroys only admobBanner; it needs only admobBannerContainer2,
    // which exists once loadAdmobBanner2 has run.
    if (admobBannerContainer2 != null) {
      if (facebookContainer != null) {
        facebookContainer.setVisibility(View.GONE);
      }
      if (admobBannerContainer != null) {
        admobBannerContainer.setVisibility(View.GONE);
        if (admobBanner != null) {
          admobBanner.destroy();
          admobBanner = null;
        }
      }
      if (appLovinContainer != null) appLovinContainer.setVisibility(View.GONE);
      if (mobVistaContainer != null) mobVistaContainer.setVisibility(View.GONE);
      if (facebookContainer2 != null) facebookContainer2.setVisibility(View.GONE);
      summaryContainer.setVisibility(View.VISIBLE);
      placeholderView1.setVisibility(View.GONE);
      placeholderView2.setVisibility(View.GONE);
      placeholderView3.setVisibility(View.GONE);
      admobBannerContainer2.setVisibility(View.VISIBLE);
    }
  }

  /*
    加载 AppLovin 原生广告
   */
  public void loadAppLovinNativeAds() {
    // Records the time of the request with AppHelper.logTime.
    AppHelper.logTime("loadAppLovinNativeAds");
    AppLovinSdk sdk = AppLovinSdk.getInstance(this);
    // Requests a single native ad; ChargeAppLovinLoadListener receives the result.
    sdk.getNativeAdService().loadNativeAds(1, new ChargeAppLovinLoadListener(this));
  }

  /**
   * 填充 Facebook 广告数据到视图
   *
   * @param nativeAd
   * @param facebookAdView
   */
  public void populateFacebookAdView(NativeAd nativeAd, View facebookAdView) {
    // Puts the ad's text, icon, cover media and AdChoices into the item_facebook_ad views, then
    // registers the whole view for interaction.
    nativeAd.setOnTouchListener(new ChargeTouchListenerThree(this));
    ImageView nativeAdIcon = (ImageView) facebookAdView.findViewById(R.id.native_ad_icon);
    TextView nativeAdTitle = (TextView) facebookAdView.findViewById(R.id.native_ad_title);
    TextView nativeAdBody = (TextView) facebookAdView.findViewById(R.id.native_ad_body);
    MediaView nativeAdMedia = (MediaView) facebookAdView.findViewById(R.id.native_ad_media);
    Button nativeAdCallToAction = (Button) facebookAdView.findViewById(R.id.native_ad_call_to_action);
    FrameLayout adChoicesContainer = (FrameLayout) facebookAdView.findViewById(R.id.ad_choices_container);

    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

    nativeAdCallToAction.setVisibility(View.VISIBLE);
    nativeAdTitle.setText(nativeAd.getAdTitle());
    nativeAdBody.setText(nativeAd.getAdBody());
    // An empty body is hidden rather than left as a blank line.
    if (TextUtils.isEmpty(nativeAd.getAdBody())) {
      nativeAdBody.setVisibility(View.GONE);
    } else {
      nativeAdBody.setVisibility(View.VISIBLE);
    }

    NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

    NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
    int width = adCoverImage.getWidth();
    int desireWidth = (int) getResources().getDimension(R.dimen.facebook_ad_cover_default_width);
    // Scales the cover to a fixed width and keeps its aspect ratio. With a width dimension of 300
    // px and a 1200x628 cover, the height is 300 / 1200.0 * 628 = 157.
    int desireHeight = (int) (desireWidth / (double)width * adCoverImage.getHeight());
    FrameLayout.LayoutParams nativeAdMediaLayoutParams = new FrameLayout.LayoutParams(desireWidth, desireHeight);
    nativeAdMedia.setLayoutParams(nativeAdMediaLayoutParams);
    nativeAdMedia.setNativeAd(nativeAd);

    // Each call replaces the AdChoices view in the container with one for the ad now shown.
    adChoicesContainer.removeView(facebookAdChoices);
    facebookAdChoices = new AdChoicesView(this, nativeAd, true);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(BatteryTimeUtils.pxToDp(this, 24), BatteryTimeUtils.pxToDp(this, 24));
    layoutParams.gravity = Gravity.RIGHT;
    adChoicesContainer.addView(facebookAdChoices, layoutParams);
    // Registering the whole layout makes every part of it respond to taps for this ad.
    nativeAd.registerViewForInteraction(facebookAdView);
  }

  /**
   * 填充 Facebook2 广告数据到视图
   *
   * @param nativeAd
   * @param facebookAdView
   */
  public void populateFacebookAdView2(NativeAd nativeAd, View facebookAdView) {
    // Same steps as populateFacebookAdView, with ChargeTouchListenerFour and facebookAdChoices2 in
    // place of their first-slot counterparts.
    nativeAd.setOnTouchListener(new ChargeTouchListenerFour(this));
    ImageView nativeAdIcon = (ImageView) facebookAdView.findViewById(R.id.native_ad_icon);
    TextView nativeAdTitle = (TextView) facebookAdView.findViewById(R.id.native_ad_title);
    TextView nativeAdBody = (TextView) facebookAdView.findViewById(R.id.native_ad_body);
    MediaView nativeAdMedia = (MediaView) facebookAdView.findViewById(R.id.native_ad_media);
    Button nativeAdCallToAction = (Button) facebookAdView.findViewById(R.id.native_ad_call_to_action);
    FrameLayout adChoicesContainer = (FrameLayout) facebookAdView.findViewById(R.id.ad_choices_container);

    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

    nativeAdCallToAction.setVisibility(View.VISIBLE);
    nativeAdTitle.setText(nativeAd.getAdTitle());
    nativeAdBody.setText(nativeAd.getAdBody());
    if (TextUtils.isEmpty(nativeAd.getAdBody())) {
      nativeAdBody.setVisibility(View.GONE);
    } else {
      nativeAdBody.setVisibility(View.VISIBLE);
    }

    NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

    NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
    int width = adCoverImage.getWidth();
    int desireWidth = (int) getResources().getDimension(R.dimen.facebook_ad_cover_default_width);
    int desireHeight = (int) (desireWidth / (double)width * adCoverImage.getHeight());
    FrameLayout.LayoutParams nativeAdMediaLayoutParams = new FrameLayout.LayoutParams(desireWidth, desireHeight);
    nativeAdMedia.setLayoutParams(nativeAdMediaLayoutParams);
    nativeAdMedia.setNativeAd(nativeAd);

    // Replaced on each call, like facebookAdChoices.
    adChoicesContainer.removeView(facebookAdChoices2);
    facebookAdChoices2 = new AdChoicesView(this, nativeAd, true);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(BatteryTimeUtils.pxToDp(this, 24), BatteryTimeUtils.pxToDp(this, 24));
    layoutParams.gravity = Gravity.RIGHT;
    adChoicesContainer.addView(facebookAdChoices2, layoutParams);
    nativeAd.registerViewForInteraction(facebookAdView);
  }

  /**
   * 返回处理
   */
  @Override
  public void onBackPressed() {
    // A null "from" extra takes the normal branch.
    if ("toolbar".equals(fromSource)) {
      // 从工具栏点进来的，点返回处理为回到自己的 MainActivity
      Intent intent = new Intent(this, MainActivity.class);
      // CLEAR_TOP brings an existing MainActivity in the task to the top and closes the activities
      // above it, instead of placing a second copy on the stack.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
      finish();
    } else {
      // 正常返回
      finish();
      // finish has already been called, and super.onBackPressed would finish the activity too.
      super.onBackPressed();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // The header back button goes through onBackPressed, so it follows the toolbar rule as well.
      case R.id.header_back_button:
        onBackPressed();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_charge);
    com.teltator.fastcharge.util.DebugLog.logMessage("ChargeActivity-onCreate");
    // 保存页面来源，例如点击通知栏 Toolbar 进入
    Intent intent = getIntent();
    // Kept for onBackPressed and for the entry event sent at the end of onCreate.
    fromSource = intent.getStringExtra("from");

    countryProvider = new com.teltator.fastcharge.model.LocationInfo(this);
    // A stored interval of 120 seconds gives 120000 ms; zero or a negative value keeps the 60000
    // ms default.
    adIntervalMillis = 60000;
    long reqInterval = AppHelper.getAdReqInterval(this, 4);
    if(reqInterval > 0){
      adIntervalMillis = reqInterval * 1000;
    }

    // Must run before any ad code, because the hide and show methods use the placeholders and
    // summaryContainer without null checks.
    bindViews();
    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    display.getMetrics(displayMetrics);
    screenWidth = displayMetrics.widthPixels;
    // Below 320 px only ad_container1 is hidden and adSourceList stays null, and
    // loadNextAdIfReady's width check keeps rounds from starting.
    if(screenWidth < 320){
      View acContainer = findViewById(R.id.ad_container1);
      acContainer.setVisibility(View.GONE);
    } else {
      initAdContainers();
    }

    // The event is sent only for toolbar entries, with the country read from LocationInfo.
    HashMap<String, String> event = new HashMap<String, String>();
    event.put("country", countryProvider.getCountry());
    if ("toolbar".equals(fromSource)) {
      MobclickAgent.onEvent(this, "notification_entry_charge_activity_count", event);
    }
  }

  /**
   * Created with the activity; onResume registers it and onPause unregisters it.
   */
  private BroadcastReceiver batteryReceiver = new BatteryStatusReceiver2(this);
  private boolean receiverRegistered = false;

  /**
   * 绑定布局文件中的视图
   */
  private void bindViews() {
    // bringToFront draws the back button above the views that share its parent.
    backButton = (RelativeLayout) findViewById(R.id.header_back_button);
    backButton.bringToFront();
    titleText = (TextView) findViewById(R.id.charging_header_title);
    progressContainer = (LinearLayout) findViewById(R.id.header_info_container);
    percentText = (TextView) findViewById(R.id.charging_header_percent);
    detailText1 = (TextView) findViewById(R.id.charging_header_detail1);
    detailText2 = (TextView) findViewById(R.id.charging_header_detail2);
    detailText3 = (TextView) findViewById(R.id.charging_header_detail3);
    statusText = (TextView) findViewById(R.id.charging_header_status);
    summaryContainer = (RelativeLayout) findViewById(R.id.charging_summary_container);
    tipText = (TextView) findViewById(R.id.charging_tip_text);
    // Html.fromHtml renders the markup in the tip string.
    tipText.setText(Html.fromHtml(getString(R.string.charging_tip_text)));
    waveLoadingView = (WaveLoadingView) findViewById(R.id.charging_wave_loading);
    waveLoadingView.setShapeType(com.teltator.fastcharge.view.WaveShape.RECTANGLE);

    // Rows 2 and 3 get new titles and star icons, and row 3 hides its star_bottom view; row 1
    // keeps what its layout defines.
    starRow1 = findViewById(R.id.charging_star_row_1);
    starRow2 = findViewById(R.id.charging_star_row_2);
    starRow3 = findViewById(R.id.charging_star_row_3);
    ((TextView) starRow2.findViewById(R.id.star_title)).setText(R.string.charging_star_fast);
    starRow2.findViewById(R.id.star_divider).setBackgroundResource(R.drawable.star_icon_green);
    ((TextView) starRow3.findViewById(R.id.star_title)).setText(R.string.charging_star_super);
    starRow3.findViewById(R.id.star_divider).setBackgroundResource(R.drawable.star_icon_gold);
    starRow3.findViewById(R.id.star_bottom).setVisibility(View.GONE);
    starFlash1 = (StarFlashView) starRow1.findViewById(R.id.star_flash);
    starFlash2 = (StarFlashView) starRow2.findViewById(R.id.star_flash);
    starFlash3 = (StarFlashView) starRow3.findViewById(R.id.star_flash);

    placeholderView1 = findViewById(R.id.placeholder_view);
    placeholderView2 = findViewById(R.id.placeholder_view2);
    placeholderView3 = findViewById(R.id.placeholder2_view1);
    placeholderView4 = findViewById(R.id.ad2_placeholder_view);

    backButton.setOnClickListener(ChargeActivity.this);
    // Starts with no row highlighted or flashing. It runs after the starFlash fields are set,
    // because updateStarColors uses them.
    updateStarColors(-1);
  }

  @Override
  protected void onDestroy() {
    // Releases the banners and Facebook ads still held.
    if (admobBanner != null) admobBanner.destroy();
    if (facebookAd != null) facebookAd.destroy();
    if (facebookAd2 != null) facebookAd2.destroy();
    if (admobBanner2 != null) admobBanner2.destroy();
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(TAG);
    MobclickAgent.onPause(this);
    // receiverRegistered guards this call, because unregisterReceiver throws
    // IllegalArgumentException for a receiver that is not registered.
    if (receiverRegistered) {
      unregisterReceiver(batteryReceiver);
      receiverRegistered = false;
    }
    // Cleared on pause and set again in onResume.
    resumed = false;
  }

  /**
   * True between onResume and onPause.
   */
  boolean resumed = false;
  /**
   * Each network branch sets this before it loads, and it clears when a round runs past the end of
   * the list. While it is true, onResume starts no round.
   */
  boolean adLoading = false;
  /**
   * lastAdTime starts at 0, so the first onResume always passes the interval check.
   */
  long resumeTime, lastAdTime;
  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(TAG);
    MobclickAgent.onResume(this);
    com.teltator.fastcharge.util.DebugLog.logMessage("ChargeActivity-onResume");
    // 注册接收器获取电池信息
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
    // Two further actions are delivered to the same receiver as the battery updates.
    intentFilter.addAction("update_countdown_action");
    intentFilter.addAction("stop_trickle_action");
    // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current battery
    // state at once.
    registerReceiver(batteryReceiver, intentFilter);
    receiverRegistered = true;

    resumed = true;

    // 距上次加载超过间隔且当前没有在加载时，从第一个广告源重新加载
    resumeTime = System.currentTimeMillis();
    // With a 60000 ms interval and a round started at time t, a resume at t + 45000 is skipped and
    // a resume at t + 60000 starts a new round.
    if (resumeTime - lastAdTime >= adIntervalMillis) {
      if (!adLoading) {
        // lastAdTime changes only when a round starts, so resuming during a pending load does not
        // push the next round back.
        lastAdTime = System.currentTimeMillis();
        adSourceIndex = 0;
        loadNextAdIfReady();
        // Preloading runs after the round starts, whether or not mobvista comes first in the list.
        preloadMobVistaAd();
      }
    }
    // Sends a screen view under TAG each time the activity resumes, through the application's
    // shared Tracker.
    Tracker mTracker = FastChargeApplication.instance.getTracker();
    mTracker.setScreenName(TAG);
    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
  }
}
