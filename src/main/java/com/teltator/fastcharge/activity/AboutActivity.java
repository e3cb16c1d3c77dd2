/*
 * Shows the activity_about screen, puts the version name from AppHelper into version_tv, and
 * closes the screen when back_rl is tapped.
 */
package com.teltator.fastcharge.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.util.AppHelper;

/**
 * 关于页面
 */
public class AboutActivity extends Activity implements View.OnClickListener {
	private RelativeLayout backLayout;
	private TextView versionView;

	@Override
	public void onClick(View v) {
		// Only back_rl is registered with this listener, so every other id falls through to the
		// empty default.
		switch (v.getId()) {
		case R.id.back_rl:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(this);
		versionView = (TextView) findViewById(R.id.version_tv);
		versionView.setText(AppHelper.getVersionName());
	}
}
