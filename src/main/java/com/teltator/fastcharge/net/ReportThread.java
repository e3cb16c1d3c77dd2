/*
 * Background thread that builds a ReportRequest from app, preference and device values, serializes
 * it as protobuf and POSTs it to the report URL. It then applies the ReportResponse in three
 * steps. First, ad item entries are inserted into the local database. Next, the enabled flag is
 * passed to AppHelper.setBoostCharging. Last, each strategy sets an ad request interval for its
 * type. Any exception ends the run after printing its stack trace, so later steps are left undone.
 */
package com.teltator.fastcharge.net;

import com.google.protobuf.nano.MessageNano;
import com.teltator.fastcharge.db.ItemInteraction;
import com.teltator.fastcharge.db.OrmDBHelper;
import com.teltator.fastcharge.model.LocationInfo;
import com.teltator.fastcharge.proto.ConfigInfo;
import com.teltator.fastcharge.proto.DeviceInfo;
import com.teltator.fastcharge.proto.ReportRequest;
import com.teltator.fastcharge.proto.ReportResponse;
import com.teltator.fastcharge.proto.Strategy;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.DeviceUtils;

class ReportThread extends Thread {

    final ReportManager manager;

    ReportThread(ReportManager m) {
        manager = m;
    }

    @Override
    public void run() {

        try {
            ReportRequest req = new ReportRequest();

            // deviceId gets the package name. Below, appId gets the version name, language the
            // channel name and channel the endpoint held by ReportManager.
            String id = AppHelper.getPackageName();
            req.deviceId = id;
            // Build the params
            req.versionCode = "" + AppHelper.getVersionCode();
            req.appId = AppHelper.getVersionName();
            req.language = AppHelper.getChannelName();
            req.channel = manager.endpoint;

            req.facebookEnabled = AppHelper.getAdShowCount("facebook");
            req.admobEnabled = AppHelper.getAdShowCount("admob");
            // Both counts are read before the reset, so each report carries only the counts
            // gathered since the previous reset.
            AppHelper.resetAdShowCounts();

            req.locale = AppHelper.getLocalTimestamp();
            // Defaults to true while no "is_new_user" preference has been stored.
            req.newUser = (Boolean) AppHelper.getPreference(manager.appContext, "config",
                    "is_new_user", Boolean.class, true);

            req.device = new DeviceInfo();

            // osVersion gets the Android ID, and further down model gets the country from
            // LocationInfo. No other DeviceInfo field is set, so the rest are left out when
            // serialized.
            req.device.osVersion = DeviceUtils.getAndroidId();

            req.config = new ConfigInfo();
            req.config.boostCharging = (Boolean) AppHelper.getPreference(manager.appContext,
                    "config", "boost_charging", Boolean.class, false);
            req.config.smartModeOffOn = (Boolean) AppHelper.getPreference(manager.appContext,
                    "config",
                    "smart_mode_off_on"
                    , Boolean.class, true);

            LocationInfo locationInfo = new LocationInfo(manager.appContext);
            req.device.model = locationInfo.getCountry();

            byte[] protoBytes = MessageNano.toByteArray(req);

            // The "report_url" preference overrides the default endpoint when it is present.
            String url = (String) AppHelper.getPreference(manager.appContext, "config", "report_url", String.class, "https://api.battery-service.example/battery/api/7");

            HttpRequest httpRequest = new HttpRequest(manager.appContext, url,
                    protoBytes);
            // postBytes returns null when the status is not 200 or when the request fails before
            // the body is read.
            byte[] ret = httpRequest.postBytes();
            ReportResponse resp = MessageNano.mergeFrom(new ReportResponse(), ret);
            if ((resp != null) && (resp.items.length > 0)) {
                int size = resp.items.length;
                ItemInteraction item = new ItemInteraction();
                for (int i = 0; i < size; ++i) {
                    item.position = resp.items[i].position;
                    item.type = (resp.items[i].type);
                    item.source = (resp.items[i].source);
                    item.priority = (resp.items[i].priority);
                    item.tag = (resp.items[i].tag);
                    // Joins position, type and source as decimal text with no separator: position
                    // 1, type 2 and source 3 give "123".
                    item.id = "" + item.position + item.type + item.source;
                    OrmDBHelper.getHelper().getAdStrategyBeanDao().insert(item);
                }
            }

            if (resp != null) {
                boolean enabled = resp.enabled;
                // The response's enabled value is always written, including the default false when
                // the field was absent.
                AppHelper.setBoostCharging(manager.appContext, enabled);
            }
            if (resp != null) {
                if (resp.strategies.length > 0) {
                    int size = resp.strategies.length;

                    for (int i = 0; i < size; ++i) {
                        Strategy strategy = resp.strategies[i];
                        // Strategies are applied in array order, so for a repeated type the last
                        // entry is the last value passed.
                        AppHelper.setAdReqInterval(manager.appContext, strategy.type, strategy.value);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
