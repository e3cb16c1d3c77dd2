/*
 * Mobvista native tracking listener for the charge screen. Its loading, redirection and download
 * callbacks are all empty, so those events arrive and are dropped.
 */
package com.teltator.fastcharge.activity;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;

class NativeTrackingAdapter implements MvNativeHandler.NativeTrackingListener {

    final ChargeActivity activity;
    NativeTrackingAdapter(ChargeActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning false leaves the SDK's default loading dialog in place rather than taking it over.
     */
    @Override
    public boolean onInterceptDefaultLoadingDialog() {
        return false;
    }

    @Override
    public void onShowLoading(Campaign campaign) {
    }

    @Override
    public void onDismissLoading(Campaign campaign) {
    }

    @Override
    public void onStartRedirection(Campaign campaign, String url) {
    }

    @Override
    public void onFinishRedirection(Campaign campaign, String url) {
    }

    @Override
    public void onRedirectionFailed(Campaign campaign, String url) {
    }

    @Override
    public void onDownloadStart(Campaign campaign) {
    }

    @Override
    public void onDownloadProgress(int progress) {
    }

    @Override
    public void onDownloadFinish(Campaign campaign) {
    }
}
