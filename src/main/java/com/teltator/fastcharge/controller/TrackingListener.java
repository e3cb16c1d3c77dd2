package com.teltator.fastcharge.controller;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;

/**
 * Receives MobVista tracking callbacks for loading, downloads and redirection and does nothing
 * with any of them. onInterceptDefaultLoadingDialog returns false, so the default loading dialog
 * is not taken over. The fragment reference is kept but not read.
 */
class TrackingListener implements MvNativeHandler.NativeTrackingListener {
    TrackingListener(ChargingFragment chargingFragment) {
		this.chargingFragment = chargingFragment;
	}
	final ChargingFragment chargingFragment;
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
	public boolean onInterceptDefaultLoadingDialog() {
		return false;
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
