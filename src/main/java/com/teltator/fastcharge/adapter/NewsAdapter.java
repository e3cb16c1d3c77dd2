/*
 * ListView adapter that mixes news rows with ad rows. getItemViewType reserves positions by
 * number: position 0 holds a Facebook native ad, 4 an AdMob banner, 5 a rate-the-app row, and 9,
 * 13, 17 and so on hold Mobvista ads. Every other position gets a news layout chosen by its list
 * style. The constructor preloads Mobvista and starts a Mobvista load; Facebook and AdMob loads
 * start when their rows are built. The listener classes then write package fields such as
 * campaigns and fbAd and call back into the show methods. setAdsBlocked stops ad binding and
 * replaces news images with a placeholder.
 */
package com.teltator.fastcharge.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap.Config;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAd.MediaCacheFlag;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvNativeHandler;
import com.squareup.picasso.Picasso;
import com.teltator.fastcharge.R;
import com.teltator.fastcharge.db.OrmDBHelper;
import com.teltator.fastcharge.gson.NewsItem;
import com.teltator.fastcharge.model.LocationInfo;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.BatteryTimeUtils;
import com.teltator.fastcharge.util.DebugLog;
import com.teltator.fastcharge.util.ScreenUtil;
import com.teltator.fastcharge.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsAdapter extends BaseAdapter implements View.OnClickListener{

	/**
	 * Used to inflate views, create ad SDK objects, log analytics events and start the store
	 * activity.
	 */
	Context context;
	/**
	 * The adapter's own copy; setItems replaces it as a whole.
	 */
	private List<NewsItem.Items> items;
	private LayoutInflater inflater;
	/**
	 * Created only once, on the first AdMob row; later rows move this same view into their
	 * container.
	 */
	private AdView admobView; 
    /**
     * Replaced by each loadMobvista call; bindCampaign registers views with whichever handler is
     * current.
     */
    private MvNativeHandler nativeHandler;
    /**
     * Null until MobvistaAdListener receives a non-empty list. While it is null, Mobvista rows
     * stay empty.
     */
    List<Campaign> campaigns;
    Campaign campaign;
    /**
     * The last ad FacebookAdListener reported as loaded. showFacebookAd compares it with
     * facebookAd by identity.
     */
    Ad fbAd;
    LocationInfo countryHelper;//获得国家
    boolean fbLoading=true,admobLoading=true,mobvistaLoading=true;
    /**
     * Starts false; MobvistaAdListener sets it on the first load error so that only one retry is
     * made.
     */
    boolean mobvistaRetried;
    private NativeAd facebookAd;
    /**
     * Both fields point at the most recently built ad row, so a late callback binds into that row.
     */
    private LinearLayout facebookContainer,mobvistaContainer;//外层的布局
    private LinearLayout facebookView,mobvistaView;//内层显示广告的布局
    private FrameLayout admobContainer;
    private boolean adsDisabled=false;
    /**
     * Kept so the next bind can remove it from its container before adding a new one.
     */
    private AdChoicesView adChoicesView;
    /**
     * Pre-incremented before use. With 10 campaigns, the first Mobvista row shows index 1, then 2,
     * and after 9 it wraps to 0. With one campaign, every increment gives 1 >= 1, so it resets to
     * 0.
     */
    private int campaignIndex=0;
    private boolean adsBlocked=false;

	public NewsAdapter(Context context,List<NewsItem.Items> item){
		this.context=context;	
		// The list is copied so later changes to the caller's list do not affect the adapter until
		// setItems is called.
		this.items=new ArrayList<NewsItem.Items>(item);
		inflater=LayoutInflater.from(context);
		preloadMobvista();
		// countryHelper must exist before loadMobvista, because MobvistaAdListener reads it in
		// every callback.
		countryHelper=new LocationInfo(context);
		loadMobvista();
	}

	/**
	 * Asks the Mobvista SDK to cache up to 10 ads, with images, for the given unit id. Called from
	 * the constructor and again after each Mobvista load callback.
	 */
	final void preloadMobvista(){
		MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> preloadMap = new HashMap<String, Object>();
        preloadMap.put("layout_type", 0);
        preloadMap.put("unit_id", "2952");
        preloadMap.put("isPreloadImg", true);
        preloadMap.put("ad_num",10);
        sdk.preload(preloadMap);
	}

	@Override
	public int getCount() {	
		// Ad rows take up item positions, so the news items at positions 0, 4, 5, 9, 13 and so on
		// are never shown.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getTitle2(position);	
	}

	@Override
	public long getItemId(int position) {	
		return Long.valueOf(items.get(position).getItem_id());
	}
	
//	在BaseAdapter中重写该方法
	@Override
	public int getItemViewType(int position) {
		// Fixed slots are checked first, so position 5 gets type 7 even though (5-1)%4 is 0. The
		// Mobvista rule needs position > 5. Worked example: 9 gives (9-1)%4 = 0, so type 6; 10
		// gives 1, so the row falls through to its list style; 1 gives 0 but is not above 5, so it
		// also uses its style.
		int type;
		if(position==0){
			type=4;
		}else if(position==4){
			type=5;
		}else if(position==5){
			type=7;
		}else if((position-1)%4==0&&position>5){
			type=6;
		}else {
			// A switch on a String throws NullPointerException if getList_style returns null.
			switch (items.get(position).getList_style()) {
			case "right_picture":
				type=0;
				break;
			case "text":
				type = 1;
				break;
			case "three_picture":
				type = 2;
				break;
			case "large_picture":
				type = 3;
				break;
			default:
				// An unknown style shows as a text row, one of the types getViewTypeCount counts.
				type = 1;
				break;
			}	
		}
		return type;
	}
	
	@Override
	public int getViewTypeCount() {
		// Must exceed the largest type returned by getItemViewType, which is 7, because ListView
		// needs every type to be below this count.
		return 8;	
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		// The item is fetched for ad rows as well, so position must be within items even where the
		// item is never displayed.
		NewsItem.Items item = items.get(position);
		View view = convertView;
		item.getList_style();
		// A null convertView means ListView has no recycled row, so the layout is inflated and its
		// holder built here. The recycled branch below reads the holder back from convertView's
		// tag.
		if (convertView == null) {
			int viewType = getItemViewType(position);
			switch (viewType) {
			case 0:
				view = inflater.inflate(
						R.layout.item_news_info_list, null);
				InfoRowHolder infoHolder = new InfoRowHolder(this, view);
				bindRightPicture(item, infoHolder, position);
				break;
			case 1:
				view = inflater.inflate(
						R.layout.item_news_detail_list, null);
				DetailRowHolder detailHolder = new DetailRowHolder(this, view);
				bindText(item, detailHolder, position);
				break;

			case 2:
				view = inflater.inflate(
						R.layout.item_news_thumb_list, null);
				ThumbRowHolder thumbHolder = new ThumbRowHolder(this, view);
				bindThreePicture(item, thumbHolder, position);
				break;

			case 3:
				view = inflater.inflate(
						R.layout.item_news_photo_list, null);
				PhotoItemHolder photoHolder = new PhotoItemHolder(this, view);
				bindLargePicture(item, photoHolder, position);
				break;
			case 4:
				view=inflater.inflate(R.layout.item_fb_native,null);
				LinearLayout fbNative=(LinearLayout)view.findViewById(R.id.ll_facebook_view);
				if(!adsBlocked){
					inflateFacebookView(fbNative);
					// loadFacebookAd replaces facebookAd, so only the newest request can pass the
					// identity check in showFacebookAd.
					loadFacebookAd();
					// The tag "showed" marks containers where ad content was placed; rows built
					// while ads are blocked keep no tag.
					fbNative.setTag("showed");
				}
				break;
			case 5:
				view=inflater.inflate(R.layout.item_admob_banner, null);
				FrameLayout adbanner=(FrameLayout)view.findViewById(R.id.ll_admob_view);
				if(!adsBlocked){
					// After the first call, this only moves the single existing AdView into the
					// new container.
					loadAdmobBanner(adbanner);
					adbanner.setTag("showed");
				}			
				break;
			case 6:
				view=inflater.inflate(R.layout.item_mobivsta_native, null);
				LinearLayout mobvsta=(LinearLayout)view.findViewById(R.id.ll_mobvista_view);
				// No Mobvista content is placed until campaigns has arrived. Each row built after
				// that advances campaignIndex by one campaign.
				if(campaigns!=null&&!adsBlocked){
					if(++campaignIndex>=campaigns.size()){
						campaignIndex=0;
					}
					inflateMobvistaView(mobvsta);
					showMobvistaAd(campaigns.get(campaignIndex));
				}
				break;
			case 7:
				view=inflater.inflate(R.layout.item_ad_later, null);
				RelativeLayout item_ad_later=(RelativeLayout)view.findViewById(R.id.rl_ad_later);
				Button btn_leave4=(Button)view.findViewById(R.id.btn_leave4);
				// Both the whole row and its button go to onClick, which handles both ids the same
				// way.
				item_ad_later.setOnClickListener(this);
				btn_leave4.setOnClickListener(this);
				break;
			default:
				break;
			}
			
		} else{
			// For news types, the holder is reused from the tag. For ad types 4 to 7, convertView
			// is ignored: a new layout is inflated and the ad load or bind runs again.
			int viewType = getItemViewType(position);		
			switch (viewType) {
			case 0:
				InfoRowHolder infoHolder = (InfoRowHolder) convertView.getTag();
				bindRightPicture(item, infoHolder, position);
				break;
			case 1:
				DetailRowHolder detailHolder = (DetailRowHolder) convertView.getTag();
				bindText(item, detailHolder, position);
				break;

			case 2:
				ThumbRowHolder thumbHolder = (ThumbRowHolder) convertView.getTag();
				bindThreePicture(item, thumbHolder, position);
				break;

			case 3:
				PhotoItemHolder photoHolder = (PhotoItemHolder) convertView.getTag();
				bindLargePicture(item, photoHolder, position);
				break;
			case 4:
				view=inflater.inflate(R.layout.item_fb_native,null);
				LinearLayout fbNative=(LinearLayout)view.findViewById(R.id.ll_facebook_view);
				if(!adsBlocked){
					inflateFacebookView(fbNative);
					loadFacebookAd();
					fbNative.setTag("showed");
				}
				break;
			case 5:
				view=inflater.inflate(R.layout.item_admob_banner, null);
				FrameLayout adbanner=(FrameLayout)view.findViewById(R.id.ll_admob_view);
				if(!adsBlocked){
					loadAdmobBanner(adbanner);
					adbanner.setTag("showed");
				}
				
				break;
			case 6:
				view=inflater.inflate(R.layout.item_mobivsta_native, null);
				LinearLayout mobvsta=(LinearLayout)view.findViewById(R.id.ll_mobvista_view);
				if(campaigns!=null&&!adsBlocked){
					if(++campaignIndex>=campaigns.size()){
						campaignIndex=0;
					}
					inflateMobvistaView(mobvsta);
					showMobvistaAd(campaigns.get(campaignIndex));
				}
				break;
			case 7:
				view=inflater.inflate(R.layout.item_ad_later, null);
				RelativeLayout item_ad_later=(RelativeLayout)view.findViewById(R.id.rl_ad_later);
				Button btn_leave4=(Button)view.findViewById(R.id.btn_leave4);
				item_ad_later.setOnClickListener(this);
				btn_leave4.setOnClickListener(this);
				break;
			default:

				break;
			}
		}
		return view;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_ad_later:
		case R.id.btn_leave4:
			HashMap<String,String> params=new HashMap<>();
			try {
				// The first attempt names the Play Store activity explicitly. If starting it
				// throws, the catch opens the same store URI with a plain ACTION_VIEW intent.
				Intent intent=new Intent(Intent.ACTION_VIEW,AppHelper.getStoreUri(context.getApplicationContext().getPackageName()));
				intent.setClassName("com.android.vending","com.android.vending.AssetBrowserActivity");
				context.startActivity(intent);
				System.gc();
			} catch (Exception e) {
				context.startActivity(new Intent(
						Intent.ACTION_VIEW,AppHelper.getStoreUri(context.getApplicationContext().getPackageName())));
			}
			// The click is logged after either way of opening the store.
			params.put("country", countryHelper.getCountry());
			MobclickAgent.onEvent(context, "saveresultactivity_gp_rate_click_count",params);
			break;
		default:
			break;
		}
	}
	
	//获取指定位置新闻的标题
	public String getTitle2(int position) {
		return items.get(position).getTitle();	
	}
	
	//获取mobvista广告集合
	public List<Campaign> getCampaigns() {
		// Returns null until the first non-empty Mobvista load.
		return campaigns;
	}
	
	//加载admob广告
		public void loadAdmobBanner(FrameLayout admobContainer) {
			// Worked example, assuming both pxToDp calls return 360 for the screen width: width =
			// 360 - 26 = 334, and height = (360 - 16) * 159 / 320 + 141 = 54696 / 320 + 141 = 170
			// + 141 = 311. The multiplication comes before the integer division to keep precision.
			if(admobView==null){
				this.admobContainer=admobContainer;
				admobView=new AdView(context);  
				WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
				Display display = wm.getDefaultDisplay();  
				DisplayMetrics metrics = new DisplayMetrics();  
				display.getMetrics(metrics);	
				int w=metrics.widthPixels;
				int width=BatteryTimeUtils.pxToDp(context, (float) w)-26;
				int height=(ScreenUtil.pxToDp(context, w)-16)*159/320+141;
				Log.i("news","w==========="+width+",h=========="+height);
				admobView.setAdSize(new AdSize(width,height));
				// A non-empty tag from the ad strategy table overrides the unit id stored in the
				// string resource.
				String tag = OrmDBHelper.getHelper().getAdStrategyBeanDao().getInteractionTag(5, 2, 3);
				DebugLog.logWithContext("++++++++AB",tag, null);
				if(!StringUtils.isEmpty(tag)){
					admobView.setAdUnitId(tag);
				}else{
					admobView.setAdUnitId(context.getString(R.string.admob_card_banner));
				}
				// The listener is attached before loadAd, so callbacks from this request reach the
				// adapter.
				admobView.setAdListener(new AdmobAdListener(this));
				// The view is added before the load, and showAdmobBanner makes the container
				// visible once the ad loads.
				this.admobContainer.addView(admobView);
				AdRequest adRequest = new AdRequest.Builder().build();
				admobView.loadAd(adRequest);
			}else if(admobView.getParent()!=admobContainer){
				// A row bound again has a fresh container: the banner moves into it.
				((ViewGroup)admobView.getParent()).removeView(admobView);
				this.admobContainer=admobContainer;
				this.admobContainer.addView(admobView);
			}
		}
		
//		显示mobvista广告View
		public void inflateMobvistaView(LinearLayout mobvistaContainer){
			// Because a root is passed, inflate attaches the layout and returns the root itself.
			// So mobvistaView is the same LinearLayout as mobvistaContainer, and bindCampaign
			// searches its children.
			this.mobvistaContainer=mobvistaContainer;
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mobvistaView=(LinearLayout)inflater.inflate(
					R.layout.native_ad_mobvista, this.mobvistaContainer);
		}
		
//		绑定View显示FB广告
		public void bindFacebookAd(NativeAd ad, final View nativeAdView) {
			ad.setOnTouchListener(new AdTouchListener(this));
			ImageView nativeAdIcon = (ImageView) (nativeAdView
					.findViewById(R.id.native_ad_icon));
			TextView nativeAdTitle = (TextView) (nativeAdView
					.findViewById(R.id.native_ad_title));
			TextView nativeAdBody = (TextView) (nativeAdView
					.findViewById(R.id.native_ad_body));
			MediaView nativeAdMedia = (MediaView) (nativeAdView
					.findViewById(R.id.native_ad_media));
			Button nativeAdCallToAction = (Button) (nativeAdView
					.findViewById(R.id.native_ad_call_to_action));			
			FrameLayout adChoicesContainer = (FrameLayout) nativeAdView
					.findViewById(R.id.ad_choices_container);

			nativeAdCallToAction.setText(ad.getAdCallToAction());
			nativeAdCallToAction.setVisibility(View.VISIBLE);
			nativeAdTitle.setText(ad.getAdTitle());
			nativeAdBody.setText(ad.getAdBody());
			if (TextUtils.isEmpty(ad.getAdBody())) {
				nativeAdBody.setVisibility(View.GONE);
			} else {
				nativeAdBody.setVisibility(View.VISIBLE);
			}
			NativeAd.downloadAndDisplayImage(ad.getAdIcon(), nativeAdIcon);
			NativeAd.Image coverImage = ad.getAdCoverImage();
			// Worked example: on a 1080-pixel-wide screen where dpToPx(16) is 48, scaledWidth is
			// 1032. A 1200x628 cover then gives 1032 / 1200 * 628 = 540. On a 1920-pixel-tall
			// screen the cap is 640, so the height is 540. A width of 0 gives Infinity, which
			// casts to Integer.MAX_VALUE and is then capped.
			int width = coverImage.getWidth();
			int height = coverImage.getHeight();
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);
			int scaledWidth = metrics.widthPixels - BatteryTimeUtils.dpToPx(context, 16);
			int scaledHeight = (int) ((double) scaledWidth / width * height);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(scaledWidth, Math.min(scaledHeight, metrics.heightPixels / 3));
			nativeAdMedia.setLayoutParams(layoutParams);
			nativeAdMedia.setNativeAd(ad);
			// Each bound ad gets its own AdChoicesView in place of the one before.
			adChoicesContainer.removeView(adChoicesView);
			adChoicesView = new AdChoicesView(context, ad, true);
			FrameLayout.LayoutParams adAdChoicesLayoutParams = new FrameLayout.LayoutParams(BatteryTimeUtils.dpToPx(context, 24), BatteryTimeUtils.dpToPx(context, 24));
			adAdChoicesLayoutParams.gravity = Gravity.RIGHT;
			adChoicesContainer.addView(adChoicesView, adAdChoicesLayoutParams);
			// Registering the whole row makes it respond to taps on the ad.
			ad.registerViewForInteraction(nativeAdView);
		}
		
//		显示mobvista广告
		public void showMobvistaAd(Campaign campaign){
			DebugLog.logMessage("SaverResultActivity-showMobVistaAd-");
			// Nothing is bound until inflateMobvistaView has set a container and a load has filled
			// campaigns.
			if(mobvistaContainer!=null){
				if(campaigns!=null){
					bindCampaign(campaign);
					mobvistaContainer.setVisibility(View.VISIBLE);
				}
			}			
		}
		
//			绑定mobvista广告到view
			private void bindCampaign(Campaign campaign) {
				if (mobvistaView != null) {
					 RowHolder holder; 
					 // The holder is cached in the view's tag, so binding the same view again
					 // skips the findViewById lookups.
					 if(mobvistaView.getTag()==null){
						 holder=new RowHolder();
						 holder.adLayout=(LinearLayout)mobvistaView.findViewById(R.id.mobvistaview);
						 holder.bgImage=(ImageView) mobvistaView.findViewById(R.id.mobvista_iv_bg);
						 holder.iconImage=(ImageView)mobvistaView.findViewById(R.id.mobvista_iv_icon);
						 holder.nameText=(TextView) mobvistaView.findViewById(R.id.tv_mobvista_name);
						 holder.descText=(TextView) mobvistaView.findViewById(R.id.tv_mobvista_desc);
						 holder.installButton=(Button)mobvistaView.findViewById(R.id.btn_mobvista_install);
						mobvistaView.setTag(holder);
					 }else{
						 holder=(RowHolder)mobvistaView.getTag();
					 }
					Picasso.with(context).load(campaign.getIconUrl()).placeholder(R.drawable.ad_default_bg).error(R.drawable.ad_default_bg).fit()
					.config(Config.RGB_565).tag("loading").into(holder.iconImage);
					Picasso.with(context).load(campaign.getImageUrl()).placeholder(R.drawable.ad_default_bg).error(R.drawable.ad_default_bg).fit()
							.config(Config.RGB_565).tag("loading").into(holder.bgImage);
					holder.nameText.setText(campaign.getAppName());
					holder.descText.setText(campaign.getAppDesc());
					holder.installButton.setText(campaign.getAdCall());
					List<View> list = new ArrayList<View>();
					list.add(holder.adLayout);
					list.add(holder.installButton);
					// Both the row layout and the install button are registered as clickable,
					// using the handler from the latest loadMobvista call.
					nativeHandler.registerView(holder.installButton, list, campaign);
				}
			}
			
         
    //显示图片链接列数据
			public void bindLargePicture(NewsItem.Items item, PhotoItemHolder holder, int position) {
					// When ads are blocked, a placeholder is shown and the real URL is kept in the
					// image tag. Otherwise the tag is "1". Either path needs at least one image.
					if(!adsBlocked){
						Picasso
						.with(context).load(item.getImages().get(0).getUrl()).placeholder(R.drawable.ad_default_bg).error(R.drawable.ad_default_bg).fit()
						.config(Config.RGB_565).tag("loading").into(holder.image);
						holder.image.setTag("1");
					}else{
						Picasso
						.with(context).load(R.drawable.ad_default_bg).placeholder(R.drawable.ad_default_bg).error(R.drawable.ad_default_bg).fit()
						.config(Config.RGB_565).tag("loading").into(holder.image);
						holder.image.setTag(item.getImages().get(0).getUrl());
					}					
					      
					holder.title.setText(item.getTitle());                                                                                                 
			}

	//显示右侧有图链接列数据
			public void bindRightPicture(NewsItem.Items item, InfoRowHolder holder, int position) {
					if(!adsBlocked){
						Picasso
					.with(context).load(item.getImages().get(0).getUrl()).placeholder(R.drawable.ad_default_bg).error(R.drawable.ad_default_bg).fit()
					.config(Config.RGB_565).tag("loading").into(holder.image);
					holder.image.setTag("1");
					}else{
						Picasso
						.with(context).load(R.drawable.ad_default_bg).placeholder(R.drawable.ad_default_bg).error(R.drawable.ad_default_bg).fit()
						.config(Config.RGB_565).tag("loading").into(holder.image);
						holder.image.setTag(item.getImages().get(0).getUrl());
					}
							
				holder.title.setText(item.getTitle());	
				// The row shows the current day as yyyy-MM-dd, not a date taken from the item. A
				// new formatter is made on every bind.
				SimpleDateFormat dFormate=new SimpleDateFormat("yyyy-MM-dd");
				String date=dFormate.format(new Date());
				holder.value.setText(date);	
				holder.subtitle.setText(item.getSource());
			}
    
  //显示纯文字链接列数据
			public void bindText(NewsItem.Items item, DetailRowHolder holder, int position) {
				      holder.title.setText(item.getTitle());
				      // The label and the title both show the item's title.
				      holder.label.setText(item.getTitle());				      
				      SimpleDateFormat dFormate=new SimpleDateFormat("yyyy-MM-dd");
						String date=dFormate.format(new Date());
				      holder.value.setText(date);
				      holder.subtitle.setText(item.getSource());
					
			}
 //显示三张图链接列数据
			public void bindThreePicture(NewsItem.Items item, ThumbRowHolder holder, int position) {
				// Both branches read images 0 to 2, so every three_picture item needs at least
				// three images.
				if(!adsBlocked){
					Picasso
					.with(context).load(item.getImages().get(0).getUrl()).placeholder(R.drawable.ad_default_bg).error(R.drawable.ad_default_bg).fit()
					.config(Config.RGB_565).tag("loading").into(holder.image1);
					Picasso
					.with(context).load(item.getImages().get(1).getUrl()).placeholder(R.drawable.ad_default_bg).error(R.drawable.ad_default_bg).fit()
					.config(Config.RGB_565).tag("loading").into(holder.image2);
					Picasso
					.with(context).load(item.getImages().get(2).getUrl()).placeholder(R.drawable.ad_default_bg).error(R.drawable.ad_default_bg).fit()
					.config(Config.RGB_565).tag("loading").into(holder.image3);
					holder.image1.setTag("1");
					holder.image2.setTag("1");
					holder.image3.setTag("1");
				
				}else{
					Picasso
					.with(context).load(R.drawable.ad_default_bg).placeholder(R.drawable.ad_default_bg).error(R.drawable.ad_default_bg).fit()
					.config(Config.RGB_565).tag("loading").into(holder.image1);
					Picasso.with(context).load(R.drawable.ad_default_bg).placeholder(R.drawable.ad_default_bg).error(R.drawable.ad_default_bg).fit()
					.config(Config.RGB_565).tag("loading").into(holder.image2);
					Picasso.with(context).load(R.drawable.ad_default_bg).placeholder(R.drawable.ad_default_bg).error(R.drawable.ad_default_bg).fit()
					.config(Config.RGB_565).tag("loading").into(holder.image3);
					holder.image1.setTag(item.getImages().get(0).getUrl());
					holder.image2.setTag(item.getImages().get(1).getUrl());
					holder.image3.setTag(item.getImages().get(2).getUrl());
				
				}
				holder.title.setText(item.getTitle());
				SimpleDateFormat dFormate=new SimpleDateFormat("yyyy-MM-dd");
				String date=dFormate.format(new Date());
				holder.value.setText(date);	
				holder.subtitle.setText(item.getSource());
			}
      //更新列表数据
			public void setItems(List<NewsItem.Items> newsLists) {
				// Keeps a copy: the activity's list grows on its loading thread, and the list must
				// change only together with this notify.
				this.items = new ArrayList<NewsItem.Items>(newsLists);
				notifyDataSetChanged();
			}
	        				
//	            是否禁用广告
			public void setAdsBlocked(boolean adsBlocked) {
				// No notifyDataSetChanged is called, so the change applies only to rows bound
				// afterwards.
				this.adsBlocked = adsBlocked;
			}

//				加载Mobvista广告
				public void loadMobvista(){
					// Each call builds a new handler and starts a fresh load. MobvistaAdListener
					// calls it again once, after the first error.
					Map<String, Object> properties = MvNativeHandler.getNativeProperties("2952");
					properties.put("ad_num", 10);
					nativeHandler = new MvNativeHandler(properties, context);
					nativeHandler.setAdListener(new MobvistaAdListener(this));
					nativeHandler.setTrackingListener(new MobvistaTrackingListener(this));
					nativeHandler.load();
				}
				
				//显示facebook广告
				public void inflateFacebookView(LinearLayout facebookContainer){
					this.facebookContainer=facebookContainer;
					LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					facebookView=(LinearLayout)inflater.inflate(
							R.layout.native_ad_facebook, this.facebookContainer);
				}
				
//				加载facebook广告
				public void loadFacebookAd(){
					// A non-empty strategy tag overrides the placement id stored in the string
					// resource.
					String tag = OrmDBHelper.getHelper().getAdStrategyBeanDao().getInteractionTag(5, 3, 2);
					if(!StringUtils.isEmpty(tag)){
						facebookAd=new NativeAd(context, tag);
					}else{
						facebookAd=new NativeAd(context, context.getString(R.string.fb_card_news_native));
					}
					facebookAd.setAdListener(new FacebookAdListener(this));
					facebookAd.loadAd(MediaCacheFlag.ALL);
				}
				
				//显示facebook广告
				public void showFacebookAd(){
					if(facebookAd!=null){
						// Only a callback for the most recent request passes this check, so a
						// slower earlier request cannot bind an old ad.
						if (facebookAd == fbAd){
							if (facebookContainer != null) {
								facebookContainer.setVisibility(View.VISIBLE);
								// The ad is unregistered before bindFacebookAd registers it on the
								// current view, so it stays registered to one view only.
								facebookAd.unregisterView();
								bindFacebookAd(facebookAd, facebookView);
								facebookAd.setOnTouchListener(new NativeTouchListener(this));
							}
				      }
					}
				}
				
//				显示banner广告			
				public void showAdmobBanner(){
					Log.i("news", "showAdmob===============");
						// admobContainer is null until the first AdMob row calls loadAdmobBanner.
						if(admobContainer!=null){
							admobContainer.setVisibility(View.VISIBLE);
						}					
				}
}
