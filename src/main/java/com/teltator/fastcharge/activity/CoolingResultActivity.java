package com.teltator.fastcharge.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.teltator.fastcharge.R;
import com.teltator.fastcharge.adapter.NewsAdapter;
import com.teltator.fastcharge.gson.NewsItem;
import com.teltator.fastcharge.model.LocationInfo;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.HttpFetcher;
import com.teltator.fastcharge.view.CoolingView;
import com.teltator.fastcharge.view.Tagged;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoolingResultActivity extends Activity implements
		Animator.AnimatorListener, View.OnClickListener, Tagged {
	private View footerRoot;

	private boolean loaded = false;

	private FastChargeApplication app;

	private View contentView;
	private long saveTime;

	private TextView statusText;
	private TextView tempText;

	ProgressBar loadingProgress;
	TextView loadMoreText;

	ListView newsList;

	NewsAdapter newsAdapter;

	List<NewsItem.Items> newsItems = new ArrayList<NewsItem.Items>();

	private int pageIndexP = 0;
	private int pageIndexQ = 0;
	private int pageIndexR = 0;

	Handler uiHandler = new Handler(new CoolingResultHandler(this));

	private LinearLayout emptyLayout;

	HttpFetcher httpFetcher;

	private List cachedList = null;
	private long refreshIntervalMs;
	private int scrollCount = 0;
	private boolean scrolledFlag = false;
	private boolean fetching = false;
	private float progressFloat = 0;

	private String fromSource = "";
	private long startTime = 0;

	private NativeAd fbNativeAd;

	private AdView adMobView;

	private static final String TAG = CoolingResultActivity.class.getSimpleName();

	private View headerCloseView;

	private long lastShownTime;
	private long currentTime;

	private boolean adShown = false;

	private AdView adMobBanner;

	private NativeAd fbBannerAd;

	private View footerView;

	private View headerView;

	private LocationInfo countryHelper;

	private boolean animating = false;

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
		// preload ad:
		currentTime = System.currentTimeMillis();
		if (currentTime - lastShownTime >= refreshIntervalMs && !adShown) {
			lastShownTime = System.currentTimeMillis();
			adRequestCount = 0;
			preloadAd();
		}

		Tracker tracker = FastChargeApplication.instance.getTracker();
		tracker.setScreenName(TAG);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		if (fbBannerAd != null) {
			fbBannerAd.destroy();
		}
		if (adMobBanner != null) {
			adMobBanner.destroy();
		}
		if (fbNativeAd != null) {
			fbNativeAd.destroy();
		}
		if (adMobView != null) {
			adMobView.destroy();
		}
		coolingView.bitmap.recycle();
		if (alphaAnimator.isRunning()) {
			alphaAnimator.cancel();
		}
		if (newsItems.size() > 0) {
			newsItems.clear();
		}
		super.onDestroy();
	}

	private int adRequestCount = 0;
	private long lastScanTime = 0;
	private CoolingView coolingView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		countryHelper = new LocationInfo(this);

		refreshIntervalMs = 60 * 1000;
		long intervalSeconds = AppHelper.getAdReqInterval(this, 5);
		if (intervalSeconds > 0) {
			refreshIntervalMs = intervalSeconds * 1000;
		}

		fromSource = getIntent().getStringExtra("from");
		if (!"consump_app".equals(fromSource)) {
			sendBroadcast(new Intent("action_remove_optimizable"));
		}

		startTime = 0;

		scrolledFlag = false;
		fetching = false;

		app = (FastChargeApplication) getApplication();

		setContentView(R.layout.activity_cooling_result);

		contentView = findViewById(R.id.cooling_content_layout);

		saveTime = getIntent().getLongExtra("save_time", 0) / 1000;

		footerRoot = findViewById(R.id.btn_footer);
		footerRoot.setOnClickListener(this);

		coolingView = (CoolingView)findViewById(R.id.cooling_view);
		scanView = findViewById(R.id.scan_view);

		startAlpha = 0.0f;
		scanView.setVisibility(View.VISIBLE);
		alphaAnimator = ObjectAnimator.ofFloat(scanView, "alpha", new float[]{startAlpha,1.0f});
		long animationDuration = coolingView.getAnimationDuration();
		alphaAnimator.addListener(CoolingResultActivity.this);
		// start the cooling view animation only once
		if (!coolingView.animationStarted) {
			coolingView.animationStarted = true;
			coolingView.animationPending = true;
			coolingView.invalidate();
		}
		alphaAnimator.setStartDelay(animationDuration / 3);
		alphaAnimator.setDuration(animationDuration * 2 / 3);
		alphaAnimator.start();
	}

	private View scanView = null;
	private Handler handler = new Handler();
	private ObjectAnimator alphaAnimator = null;
	private float startAlpha = 0.0f;

	final void slideOutScanView() {
		ValueAnimator animation = ValueAnimator.ofInt(new int[] {
				0, scanView.getTop() - scanView.getBottom() });
		animation.setDuration(500);
		animation.addListener(new CoolingAnimatorListener(this, this));
		animation.start();
	}

	final void runProgressAnimation() {
		ValueAnimator progressAnim = ValueAnimator.ofInt(0, 45);
		progressAnim.setDuration(500);
		progressAnim.setInterpolator(new LinearInterpolator());
		progressAnim.addUpdateListener(new CoolingUpdateListener(this, this));
		progressAnim.addListener(new CoolingAnimationEndListener(this, this));

		progressAnim.start();

	}

	private String getTemperatureText() {
		String text = null;
		String prefix = getString(R.string.text_scan_result);
		long now = System.currentTimeMillis();
		AppHelper.formatTimestamp(now);
		// usually starts new scan, set current time to local preference.
		long lastTempCheckedTime = (long) AppHelper.getPreference(this,
				"config", "scan_phone_time", Long.class, 0);

		if (lastTempCheckedTime == 0) {
			AppHelper.setPreference(this, "config", "scan_phone_time",
					Long.valueOf(now));
		} else {
			// previous recorded time.
			AppHelper.formatTimestamp(lastTempCheckedTime);
			long duration = now - lastTempCheckedTime;
			if (duration < 5 * 60 * 1000) {
				text = getString(R.string.text_scan_complete);
				return text;
			} else {
				AppHelper.setPreference(this, "config", "scan_phone_time",
						Long.valueOf(now));
			}
		}
		try {
			String strTime = String.valueOf(now);
			int pos = strTime.length();
			char nearestDigital = '\u0004';
			if (pos > 0) {
				nearestDigital = strTime.charAt(pos - 1);
			}
			int number = Integer.valueOf(String.valueOf(nearestDigital));
			if (number > 9 || number < 1) {
				number = 4;
			}
			int fixed = number;
			int temp = fixed;
			String tempText = " 0." + temp + "\u00b0C";
			String temperature = prefix + tempText;

			text = temperature;
		} catch (Exception e) {
			text = prefix + " 0.4" + "\u00b0C";
		}
		return text;
	}

	private void preloadAd() {
		MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
		Map<String, Object> preloadConfigurationMap = new HashMap<String, Object>();
		preloadConfigurationMap.put("layout_type", 0);
		preloadConfigurationMap.put("unit_id", "YOUR_UNIT_ID");
		preloadConfigurationMap.put("isPreloadImg", true);
		preloadConfigurationMap.put("ad_num", 10);
		sdk.preload(preloadConfigurationMap);
	}

	public List<NewsItem.Items> parseNewsItems(String result) {
		Gson gson = new Gson();
		return gson.fromJson(result, NewsItem.class).getItems();
	}

	public void loadNews() {
		Thread loadThread = new Thread(new NewsLoadTask(this));
		loadThread.start();
	}

	@Override
	public void onAnimationCancel(Animator arg0) {
		finish();
	}

	@Override
	public void onAnimationEnd(Animator arg0) {
		new Handler().postDelayed(new CoolingResultRefreshTask(this), 200);

	}

	@Override
	public void onAnimationRepeat(Animator arg0) {

	}

	@Override
	public void onAnimationStart(Animator arg0) {
		newsList = (ListView) findViewById(R.id.news_list);

		footerView = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
		headerView = LayoutInflater.from(this).inflate(R.layout.layout_news_header, null);
		headerCloseView = headerView.findViewById(R.id.header_close);
		newsList.addFooterView(footerView);
		newsList.addHeaderView(headerView);

		if (newsAdapter == null) {
			newsAdapter = new NewsAdapter(this, newsItems);
		}
		newsList.setAdapter(newsAdapter);

		loadingProgress = (ProgressBar) footerView
				.findViewById(R.id.load_progress);
		loadMoreText = (TextView) footerView.findViewById(R.id.load_text);


		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);

		// without network connectivity, show the empty layout instead of the news list.
		if (!AppHelper.isNetworkAvailable(this)) {
			newsList.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			tempText = (TextView) findViewById(R.id.text_temperature);
			statusText = (TextView) findViewById(R.id.text_status);
			tempText.setText(getTemperatureText());
			Log.i("news", getTemperatureText());
			statusText.setVisibility(View.VISIBLE);

			RelativeLayout retryLayout = (RelativeLayout) findViewById(R.id.layout_retry);
			Button clearButton = (Button) findViewById(R.id.btn_clear);

			retryLayout.setOnClickListener(this);
			clearButton.setOnClickListener(this);
		} else {
			newsList.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);

			httpFetcher = new HttpFetcher();
			loadNews();

			tempText = (TextView) headerView.findViewById(R.id.text_header_temperature);
			statusText = (TextView) headerView.findViewById(R.id.text_status);
			tempText.setText(getTemperatureText());
		}

		loadMoreText.setOnClickListener(new RefreshClickListener(this));

		newsList.setOnItemClickListener(new NewsItemClickListener(this));

		newsList.setOnScrollListener(new CoolingResultScrollListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_footer:
				finish();
				break;
			default:
				break;
		}
	}


}
