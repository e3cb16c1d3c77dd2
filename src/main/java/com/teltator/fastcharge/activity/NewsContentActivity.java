/*
 * Shows, in a WebView, the page whose address comes in the intent's "url" extra, with JavaScript
 * and zoom on and file access off, and records the visit with analytics. onCreate logs an entry
 * event tagged with the country, finds the views, attaches the web and chrome clients and the two
 * click listeners, each given this activity, and then starts the load. onResume and onPause
 * bracket the Umeng page timing under the same screen name, and onResume also sends a screen view
 * to the application's tracker.
 */
package com.teltator.fastcharge.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.teltator.fastcharge.R;
import com.teltator.fastcharge.model.LocationInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class NewsContentActivity extends Activity {
	
	private LocationInfo countryHelper;
	
	private RelativeLayout backLayout;
	/**
	 * Left package-visible, like progressBar and errorView, while the helper clients and listeners
	 * built in onCreate receive this activity.
	 */
	WebView webView;
	ProgressBar progressBar;
	TextView errorView;
	
	/**
	 * The simple class name serves as both the Umeng page name and the tracker screen name, so
	 * renaming the class changes what is reported.
	 */
	private static final String screenName 
		= NewsContentActivity.class.getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_content);
		
		countryHelper = new LocationInfo(this);
		HashMap<String, String> propertiesMap = new HashMap<String, String>();
		propertiesMap.put("country", countryHelper.getCountry());
		MobclickAgent.onEvent(this, "entry_news_activity_count", propertiesMap);
		
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		progressBar = (ProgressBar) findViewById(R.id.webview_progress);
		webView = (WebView) findViewById(R.id.news_webview);
		errorView = (TextView) findViewById(R.id.empty_text);
		
		// enable javascript
		webView.getSettings().setJavaScriptEnabled(true);
		// enable zoom
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setAllowFileAccess(false);
		
		// set web view client
		webView.setWebViewClient(new NewsWebViewClient(this));
		// set web chrome client
		webView.setWebChromeClient(new NewsWebChromeClient(this));
		// The clients are attached before this call so that they are in place for the first load.
		webView.loadUrl(getIntent().getStringExtra("url"));
		
		backLayout.setOnClickListener(new CloseClickListener(this));
		errorView.setOnClickListener(new ReloadClickListener(this));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Ends the page timing that onPageStart opened in onResume, under the same name.
		MobclickAgent.onPageEnd(screenName);
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(screenName);
		MobclickAgent.onResume(this);
		Tracker mTracker = FastChargeApplication.instance.getTracker();
		mTracker.setScreenName(screenName);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
}
