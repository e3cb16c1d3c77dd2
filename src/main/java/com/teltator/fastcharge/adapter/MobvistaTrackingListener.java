/*
 * Tracking listener that loadMobvista attaches to each MvNativeHandler. Every callback except
 * onInterceptDefaultLoadingDialog is empty, so redirection and download events are ignored.
 */
package com.teltator.fastcharge.adapter;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;

class MobvistaTrackingListener implements MvNativeHandler.NativeTrackingListener {

    final NewsAdapter adapter;

    MobvistaTrackingListener(NewsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onInterceptDefaultLoadingDialog() {
        // Returning false leaves the SDK's default loading dialog in place.
        return false;
    }

    @Override
    public void onDismissLoading(Campaign campaign) {

    }

    @Override
    public void onDownloadFinish(Campaign campaign) {

    }

    @Override
    public void onDownloadProgress(int progress) {

    }

    @Override
    public void onDownloadStart(Campaign campaign) {

    }

    @Override
    public void onFinishRedirection(Campaign campaign, String url) {

    }

    @Override
    public void onRedirectionFailed(Campaign campaign, String url) {

    }

    @Override
    public void onShowLoading(Campaign campaign) {
    }

    @Override
    public void onStartRedirection(Campaign campaign, String url) {

    }
}
