package com.teltator.fastcharge.activity;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;

/**
 * Every tracking callback here is a no-op, so downloads and redirections run without app-side
 * handling.
 */
class MobVistaTrackingListener implements MvNativeHandler.NativeTrackingListener {
    final FastChargeActivity activity;

    MobVistaTrackingListener(FastChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissLoading(Campaign campaign) {
        // Dismiss loading - no additional handling required
    }

    @Override
    public void onDownloadFinish(Campaign campaign) {
        // Download finished - no additional handling required
    }

    @Override
    public void onDownloadProgress(int progress) {
        // Download in progress - no additional handling required
    }

    @Override
    public void onDownloadStart(Campaign campaign) {
        // Download start - no additional handling required
    }

    @Override
    public void onFinishRedirection(Campaign campaign, String url) {
        // Redirection finished - no additional handling required
    }

    @Override
    public boolean onInterceptDefaultLoadingDialog() {
        // Returning false keeps the SDK's default loading dialog instead of intercepting it.
        return false;
    }

    @Override
    public void onRedirectionFailed(Campaign campaign, String url) {
        // Redirection failed - no additional handling required
    }

    @Override
    public void onShowLoading(Campaign campaign) {
        // Show loading - no additional handling required
    }

    @Override
    public void onStartRedirection(Campaign campaign, String url) {
        // Redirection start - no additional handling required
    }
}
