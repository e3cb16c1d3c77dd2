/*
 * Process-wide singleton that holds the application context and an endpoint string, and starts a
 * ReportThread when the network is ready. The first getInstance call fixes both values. Later
 * calls return the same instance and ignore their arguments.
 */
package com.teltator.fastcharge.net;

import android.content.Context;

import com.teltator.fastcharge.util.DeviceUtils;

/**
 * 发送上报信息请求的管理类
 */
public class ReportManager {

    private static ReportManager instance = null;
    Context appContext;
    String endpoint;

    private ReportManager(Context context, String point) {
        appContext = context.getApplicationContext();
        endpoint = point;
    }

    public static synchronized ReportManager getInstance(Context context, String point) {
        if (instance == null) {
            instance = new ReportManager(context, point);
        }

        return instance;
    }

    public void sendReport() {
        //若有正常的网络，则发送请求
        if (DeviceUtils.isNetworkReady()) {
            new ReportThread(this).start();
        }
    }
}
