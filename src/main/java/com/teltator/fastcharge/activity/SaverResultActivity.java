/*
 * Shows the outcome of a power-saving run: how long the save lasted, formatted as hours and
 * minutes, plus, when the network is available, a news list fetched on a background thread.
 * Offline, it shows an empty layout with the same time and a rate button. onCreate reads the ad
 * interval, the launch source and save_time, broadcasts action_remove_optimizable unless launched
 * from "consump_app", and builds the list with a header and footer before choosing the online or
 * offline branch. The list data lives in newsItems, which is handed to NewsAdapter. onResume
 * preloads ads through the MobVista SDK once at least intervalMillis has passed since the last
 * preload, and onDestroy releases any ad objects and empties the list.
 */
package com.teltator.fastcharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.teltator.fastcharge.R;
import com.teltator.fastcharge.adapter.NewsAdapter;
import com.teltator.fastcharge.gson.NewsItem;
import com.teltator.fastcharge.model.LocationInfo;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.HttpFetcher;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaverResultActivity extends Activity implements View.OnClickListener {
	
	ListView resultList;
	private TextView timeTitle;
	TextView loadMoreView;
	ProgressBar loadingBar;
	private LinearLayout emptyLayout;
	private View footerView;
	private View headerView;
	NewsAdapter resultAdapter;
	private View backButton;
	HttpFetcher httpFetcher;
	/**
	 * Saved duration in whole seconds; 0 means nothing was saved and the time display is hidden.
	 */
	private long saveTime;
	private View contentView;
	private long startTime = 0;
	private NativeAd nativeAd;
	private NativeAd secondNativeAd;
	private boolean isRunning = false;
	private boolean adsEnabled = false;
	private boolean isStarted = false;
	private boolean isLoading = false;
	private AdView mAdView;
	private AdView secondAdView;
	private long lastClickTime = 0;
	private float progress = 0.0f;

	
	private LocationInfo countryHelper;
	
	private FastChargeApplication app;
	
	private static final String screenName 
		= SaverResultActivity.class.getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		countryHelper = new LocationInfo(this);
		// Preload interval in milliseconds. It defaults to 60 s; a positive value from
		// getAdReqInterval is taken as seconds, so 30 becomes 30000 ms, while zero or a negative
		// value keeps the default.
		intervalMillis = 60l * 1000l;//default value
		long requestInterval = 
				AppHelper.getAdReqInterval(this, 3);
		if (requestInterval > 0) {
			intervalMillis = requestInterval * 1000l;
		}
		
		fromSource = getIntent().getStringExtra("from");
		
		if (!"consump_app".equals(fromSource)) {
			sendBroadcast(new Intent("action_remove_optimizable"));
		}
		
		lastClickTime = 0;
		isLoading = false;
		isStarted = false;
		app = (FastChargeApplication) getApplication();
		
		setContentView(R.layout.activity_result);
		contentView = findViewById(R.id.result_container);
		
		// The extra is in milliseconds and truncates to whole seconds, for example 5400000 becomes
		// 5400. A missing extra yields 0.
		saveTime = getIntent().getLongExtra("save_time", 0l) / 1000l;
		backButton = findViewById(R.id.back_layout);
		backButton.setOnClickListener(this);
		
		//CREATE LIST VIEW
		resultList = (ListView) findViewById(R.id.result_list);
		//footer
		footerView = LayoutInflater.from(this).inflate(R.layout.list_footer, null);
		//header
		headerView = LayoutInflater.from(this).inflate(R.layout.activity_saver_mode, null);
		// Header and footer are added before setAdapter, which older ListView versions require.
		resultList.addHeaderView(headerView);
		resultList.addFooterView(footerView);
		
		if (resultAdapter != null) {
			resultList.setAdapter(resultAdapter);
		} else {
			// newsItems is created by its field initializer before onCreate runs, so it already
			// exists here.
			resultAdapter = new NewsAdapter(this, newsItems);
			resultList.setAdapter(resultAdapter);
		}
		
		loadingBar = (ProgressBar) footerView.findViewById(R.id.loadmore_progress);
		loadMoreView = (TextView) footerView.findViewById(R.id.loadmore_btn);
		// The retry and item-click listeners sit on the footer and the list, and all three
		// listeners receive this activity.
		loadMoreView.setOnClickListener(new RetryClickListener(this));
		resultList.setOnItemClickListener(new NewsItemClickListener2(this));
		resultList.setOnScrollListener(new NewsScrollListener(this));
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		// Online, the time is shown in the list header. Offline, it is shown in the empty layout,
		// so timeTitle points at a different view in each branch. httpFetcher is only created when
		// online.
		if (AppHelper.isNetworkAvailable(this)) {//news list view
			resultList.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			//saver time
			timeTitle = (TextView) headerView.findViewById(R.id.time_title);
			setCurrentTimeView(headerView);
			httpFetcher = new HttpFetcher();
			loadNews();
		} else {//empty msg view
			resultList.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			//saver time
			timeTitle = (TextView) findViewById(R.id.rate_time_title);
			showOfflineSavedTime();
			//rate button
			RelativeLayout rateGoogle = (RelativeLayout) findViewById(R.id.rate_layout);
			Button rateButton = (Button) findViewById(R.id.rate_layout_score);
			rateGoogle.setOnClickListener(this);
			rateButton.setOnClickListener(this);
		}
	}
	
	public void setCurrentTimeView(View headerView) {
		if (saveTime == 0) {
			timeTitle.setText(R.string.how_long_view_saver_title_zero);
			headerView.findViewById(R.id.time_container).setVisibility(View.GONE);
		} else {
			timeTitle.setText(R.string.how_long_view_saver_title_nor);
			headerView.findViewById(R.id.time_container).setVisibility(View.VISIBLE);
			// Minutes round up any leftover second. For example, 5430 s gives 1 h and 1830 s left
			// over; 1830 % 60 = 30 is non-zero, so the minutes are 30 + 1 = 31, shown as 01:31.
			long _timeh = saveTime / 3600;
			long _tmpm = saveTime % 3600;
			long _timem = _tmpm % 60 != 0 ? ((_tmpm / 60) + 1) : (_tmpm / 60);
			// 59 min 59 s rounds up to a whole hour.
			if (_timem == 60) { _timeh++; _timem = 0; }
			TextView textH = (TextView) headerView.findViewById(R.id.content_hour);
			TextView textM = (TextView) headerView.findViewById(R.id.content_min);
			// Pads to two digits, so 7 becomes "07"; values of 100 or more keep all their digits.
			if (_timeh < 10) {
				textH.setText("0" + _timeh);
			} else {
				textH.setText("" + _timeh);
			}
			if (_timem < 10) {
				textM.setText("0" + _timem);
			} else {
				textM.setText("" + _timem);
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Launches from the saver widget (extra "saverwidget" equal to 1), "drifter" or "toolbar"
		// reopen MainActivity with CLEAR_TOP; every path then finishes this screen.
		if (getIntent().getIntExtra("saverwidget", 0) == 1 
				|| "drifter".equals(fromSource) || "toolbar".equals(fromSource)) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		finish();
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_layout:
				onBackPressed();
			break;
			case R.id.rate_layout:
			case R.id.rate_layout_score:
				try {
					Intent goMarket = new Intent(Intent.ACTION_VIEW, 
							AppHelper.getStoreUri(getApplicationContext().getPackageName()));
					// Aims the view intent at the Play Store app's activity. If starting it
					// throws, for example because that app is absent, the catch opens the same URI
					// with whatever app handles it.
					goMarket.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
					startActivity(goMarket);
					System.gc();
				} catch (Exception e) {
					startActivity(new Intent(Intent.ACTION_VIEW, 
							AppHelper.getStoreUri(getApplicationContext().getPackageName())));
				}
				//statics
				HashMap<String, String> propertiesMap = new HashMap<String, String>();
				propertiesMap.put("country", countryHelper.getCountry());
				MobclickAgent.onEvent(this, "saveresultactivity_gp_rate_click_count", propertiesMap);
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Each ad object is released only if it was created, since any of them may never have been
		// set.
		if (nativeAd != null) {
			nativeAd.destroy();
		}
		if (mAdView != null) {
			mAdView.destroy();
		}
		if (secondNativeAd != null) {
			secondNativeAd.destroy();
		}
		if (secondAdView != null) {
			secondAdView.destroy();
		}
		if (newsItems.size() > 0) {
			newsItems.clear();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(screenName);
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(screenName);
		MobclickAgent.onResume(this);
		// lastShowTime starts at 0, so the first resume always passes the interval check unless
		// isResumeBlocked is set, and a preload happens straight away.
		currentTime = System.currentTimeMillis();
		// preload ads again once the request interval has passed
		if (currentTime - lastShowTime >= intervalMillis && !isResumeBlocked) {
			lastShowTime = System.currentTimeMillis();
			adRequestCount = 0;
			loadAds();
		}
	}
	
	/**
	 * Each call starts a new thread running NewsFetchTask.
	 */
	public void loadNews() {
		(new Thread(new NewsFetchTask(this))).start();
	}
	
	List<NewsItem.Items> newsItems = new ArrayList<NewsItem.Items>();
	int offset = 0, limit = 0;
	private int requestCount = 0;
	/**
	 * Created when the activity object is constructed, so it is bound to the main thread's looper;
	 * NewsMessageHandler handles its messages.
	 */
	Handler handler = new Handler(new NewsMessageHandler(this));
	private List pendingItems = null;
	private int pollCount = 0;
	/**
	 * The offline counterpart of setCurrentTimeView, with the same rounding and padding, but it
	 * writes to the rate_* views in the activity layout. It needs timeTitle to point at
	 * rate_time_title, as set in the offline branch of onCreate.
	 */
	public void showOfflineSavedTime() {
		if (saveTime == 0) {
			timeTitle.setText(R.string.how_long_view_saver_title_zero);
			findViewById(R.id.rate_time_container).setVisibility(View.GONE);
		} else {
			timeTitle.setText(R.string.how_long_view_saver_title_nor);
			findViewById(R.id.rate_time_container).setVisibility(View.VISIBLE);
			long timeh = saveTime / 3600;
			long tmp = saveTime % 3600;
			long timem = (tmp % 60 != 0) ? ((tmp / 60) + 1) : (tmp / 60);
			if (timem == 60) { timeh++; timem = 0; }
			TextView savertimeh = (TextView) findViewById(R.id.rate_content_hour);
			TextView savertimem = (TextView) findViewById(R.id.rate_content_min);
			if (timeh < 10) {
				savertimeh.setText("0" + timeh);
			} else {
				savertimeh.setText("" + timeh);
			}
			if (timem < 10) {
				savertimem.setText("0" + timem);
			} else {
				savertimem.setText("" + timem);
			}
		}
	}
	
	/**
	 * Gson maps the JSON onto NewsItem and returns its item list. Malformed JSON makes Gson throw
	 * JsonSyntaxException, which is not caught here.
	 */
	public List<NewsItem.Items> parseNews(String data) {
		List<NewsItem.Items> items = 
				new Gson().fromJson(data, NewsItem.class).getItems();
		return items;
	}
	
	//ADV
	private long lastShowTime;
	private long intervalMillis;
	private long currentTime;
	private boolean isResumeBlocked = false;
	private int adRequestCount = 0;
	private String fromSource = "";
	/**
	 * Asks the SDK to preload up to 10 offers with images for layout type 0; this method keeps no
	 * result.
	 */
	private void loadAds() {
		MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
		Map<String, Object> preloadMap = new HashMap<String, Object>();
		preloadMap.put("layout_type", 0);//布局类型
		preloadMap.put("unit_id", "YOUR_UNIT_ID");
		preloadMap.put("isPreloadImg", true);
		preloadMap.put("ad_num", 10);//控制返回offer数量
		sdk.preload(preloadMap);
	}
}
