/*
 * Shows a scanning animation. Once CoolingActivityCallback is invoked, openResultScreen opens
 * CoolingResultActivity and closes this screen, while the back view simply finishes. Each onResume
 * records page and screen views and preloads an ad.
 */
package com.teltator.fastcharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.teltator.fastcharge.R;
import com.teltator.fastcharge.view.ScanningView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class CoolingActivity extends Activity implements View.OnClickListener {

    private final static String TAG = CoolingActivity.class.getSimpleName();

    private RelativeLayout backView;
    private ScanningView scanningView;

    private void initViews() {
        backView = (RelativeLayout) findViewById(R.id.back);
        backView.setOnClickListener(this);
        scanningView = (ScanningView) findViewById(R.id.scanning);
        // The callback receives this activity so it can open the result screen when the scan ends.
        scanningView.startScan(2, this, new CoolingActivityCallback(this));
    }

    final void openResultScreen() {
        startActivity(new Intent(this, CoolingResultActivity.class));
        // Finishing here means back from the result screen skips this one.
        finish();
    }

    /**
     * 预加载广告
     */
    private void preloadAd() {
        // Requests one ad with its images preloaded, on each onResume.
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> preloadMap = new HashMap<String, Object>();
        preloadMap.put("layout_type", 0);
        preloadMap.put("unit_id", "YOUR_UNIT_ID_COOLING");
        preloadMap.put("isPreloadImg", true);
        preloadMap.put("ad_num", 1);//request ad number
        sdk.preload(preloadMap);
    }

    /**
     * Returns this activity itself, for callers that need it typed as CoolingActivity.
     */
    public CoolingActivity getActivity() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cooling_interaction);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        preloadAd();
        Tracker t = FastChargeApplication.instance.getTracker();
        t.setScreenName(TAG);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
