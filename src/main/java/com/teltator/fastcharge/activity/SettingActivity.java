/*
 * Settings screen with back, rate, feedback email and about entries, plus two switches. initViews
 * reads each switch from a different store: boost charging from AppHelper's "config" preference,
 * default false, and notifications from SharedPrefsHelper's "notification" key, default true. A
 * click flips the matching field and swaps its icon. The boost switch is saved through AppHelper
 * and logged to Umeng. The notification switch only posts a StateHolder on the default EventBus,
 * and this class does not write that preference itself. A tracker screen view is sent once, in
 * onCreate.
 */
package com.teltator.fastcharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.teltator.fastcharge.R;
import com.teltator.fastcharge.event.StateHolder;
import com.teltator.fastcharge.model.LocationInfo;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.SharedPrefsHelper;

import com.umeng.analytics.MobclickAgent;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * @描述 个人设置界面
 * 包括“给个好评”，“反馈与投诉”，“关于”
 */
public class SettingActivity extends Activity implements View.OnClickListener {
	
	//抬头
	private RelativeLayout backButton;
	//列表项
	private RelativeLayout rateLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout aboutLayout;
	private ImageView boostToggle;
	private boolean isBoostOn = false;
	//通知
	private ImageView notificationToggle;
	/**
	 * The default matches the preference default read in initViews, so the icon and field agree
	 * when nothing is stored.
	 */
	private boolean isNotificationOn = true;
	private TextView versionText;
	
	private LocationInfo countryHelper;
	
	private static final String screenName 
		= SettingActivity.class.getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        
        countryHelper = new LocationInfo(this);
        
        initViews();
        
        // Sent only from onCreate, so returning to this screen from another activity does not
        // report a new screen view.
        Tracker mTracker = FastChargeApplication.instance.getTracker();
		mTracker.setScreenName(screenName);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	private void initViews() {
		//标题
		backButton = (RelativeLayout) findViewById(R.id.back_layout);
		backButton.setOnClickListener(this);
		//列表项
		rateLayout = (RelativeLayout) findViewById(R.id.grade_layout);
		rateLayout.setOnClickListener(this);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedback_layout);
		feedbackLayout.setOnClickListener(this);
		aboutLayout = (RelativeLayout) findViewById(R.id.about_layout);
		aboutLayout.setOnClickListener(this);
		boostToggle = (ImageView) findViewById(R.id.setting_boost_power_switch);
		boostToggle.setOnClickListener(this);
		//版本
		versionText = (TextView) findViewById(R.id.version_text);
		versionText.setText(AppHelper.getVersionName());
		// getPreference returns an Object that is cast to Boolean, with false used when nothing is
		// stored.
		isBoostOn = (Boolean) AppHelper.getPreference(this, "config", 
				"boost_charging", Boolean.class, false);
        if (isBoostOn) {
        	boostToggle.setImageResource(R.drawable.switch_on);
        } else {
        	boostToggle.setImageResource(R.drawable.switch_off);
        }
        //通知
        notificationToggle = (ImageView) findViewById(R.id.setting_notification_switch);
        notificationToggle.setOnClickListener(this);
        isNotificationOn = 
        		SharedPrefsHelper.getPreferences(this).getBoolean(
        				"notification", true);
        if (isNotificationOn) {
        	notificationToggle.setImageResource(R.drawable.switch_on);
        } else {
        	notificationToggle.setImageResource(R.drawable.switch_off);
        }
        //statics
        HashMap<String, String> propertiesMap = new HashMap<String, String>();
        propertiesMap.put("country", countryHelper.getCountry());
        MobclickAgent.onEvent(this, "entry_setting_activity_count", propertiesMap);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_layout:
				this.finish();
				// Called after finish to replace the default exit animation.
				overridePendingTransition(R.anim.hold, R.anim.overright_init);
			break;
			case R.id.setting_boost_power_switch:
				// The field is flipped first, so both the icon and the saved value show the new
				// state.
				isBoostOn = !isBoostOn;
				if (isBoostOn) {
	            	boostToggle.setImageResource(R.drawable.switch_on);
	            } else {
	            	boostToggle.setImageResource(R.drawable.switch_off);
	            }
				AppHelper.setPreference(this, "config", 
						"boost_charging", isBoostOn);
				//statics
				HashMap<String, String> propertiesMap = new HashMap<String, String>();
				propertiesMap.put("country", countryHelper.getCountry());
				// The event records the state after the toggle, as "true" or "false".
				propertiesMap.put("boost_charging", String.valueOf(isBoostOn));
				MobclickAgent.onEvent(this, 
						"entry_setting_activity_switch_count", propertiesMap);
			break;
			case R.id.grade_layout:
				try {
					Intent goMarket = new Intent(Intent.ACTION_VIEW, 
							AppHelper.getStoreUri(getApplicationContext().getPackageName()));
					// Sends the view intent to the Play Store app. If that fails, the catch opens
					// the same URI with any app that can handle it.
					goMarket.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
					startActivity(goMarket);
					System.gc();
				} catch (Exception e) {
					startActivity(new Intent(Intent.ACTION_VIEW, 
							AppHelper.getStoreUri(getApplicationContext().getPackageName())));
				}
			break;
			case R.id.feedback_layout:
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		        // This single-String EXTRA_EMAIL is overwritten by the array put under the same
		        // key below, so the recipient list comes from that array.
		        intent.putExtra(Intent.EXTRA_EMAIL, "support@app.example");
		        intent.putExtra(Intent.EXTRA_SUBJECT, "");
		        intent.putExtra(Intent.EXTRA_CC, new String[]{"support@app.example"});
		        String[] tos = {"support@app.example"};
		        intent.putExtra(android.content.Intent.EXTRA_EMAIL, tos);
		        intent.putExtra(Intent.EXTRA_TEXT, "");
		        // The message/rfc822 type limits the chooser to apps that handle email.
		        intent.setType("message/rfc822");
		        startActivity(Intent.createChooser(intent, getString(R.string.choo_type)));
			break;
			case R.id.about_layout:
				Intent about = new Intent(SettingActivity.this, AboutActivity.class);
				startActivity(about);
			break;
			case R.id.setting_notification_switch:
				isNotificationOn = !isNotificationOn;
				if (isNotificationOn) {
	            	notificationToggle.setImageResource(R.drawable.switch_on);
	            } else {
	            	notificationToggle.setImageResource(R.drawable.switch_off);
	            }
				// The new switch state is posted as an event for subscribers on the default
				// EventBus.
				StateHolder mHolder = new StateHolder();
				mHolder.setEnabled(isNotificationOn);
		        EventBus.getDefault().post(mHolder);
			break;
		}
	}

}
