/*
 * A tracking listener for MobVista native ads whose callbacks all do nothing except return values.
 */
package com.teltator.fastcharge.activity;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;

class MobVistaTrackingListener2 implements MvNativeHandler.NativeTrackingListener
{
	final MainActivity activity;
	
	MobVistaTrackingListener2(MainActivity ma)
	{
		this.activity = ma;
	}


	public void onDismissLoading(Campaign campaign) {

	}

	public void onDownloadFinish(Campaign campaign) {

	}

	public void onDownloadProgress(int progress) {

	}

	public void onDownloadStart(Campaign campaign) {

	}

	public void onFinishRedirection(Campaign campaign, String url) {

	}

	/**
	 * Returning false means it does not take over the default loading dialog.
	 */
	public boolean onInterceptDefaultLoadingDialog() {
		return false;
	}

	public void onRedirectionFailed(Campaign campaign, String url) {

	}

	public void onShowLoading(Campaign campaign) {

	}

	public void onStartRedirection(Campaign campaign, String url) {

	}

}
