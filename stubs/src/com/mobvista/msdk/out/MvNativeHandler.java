// Stands in for the MobVista native ad handler: loads nothing and answers "no fill".
package com.mobvista.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MvNativeHandler {
	private NativeAdListener listener;

	/**
	 * The properties and context are ignored in this stub.
	 */
	public MvNativeHandler(Map<String, Object> properties, Context context) {
	}

	public interface NativeAdListener {
		void onAdLoaded(List<Campaign> campaigns, int template);

		void onAdLoadError(String message);

		void onAdClick(Campaign campaign);

		void onAdFramesLoaded(List<Frame> frames);
	}

	public interface NativeTrackingListener {
		boolean onInterceptDefaultLoadingDialog();

		void onShowLoading(Campaign campaign);

		void onDismissLoading(Campaign campaign);

		void onStartRedirection(Campaign campaign, String url);

		void onFinishRedirection(Campaign campaign, String url);

		void onRedirectionFailed(Campaign campaign, String url);

		void onDownloadStart(Campaign campaign);

		void onDownloadProgress(int progress);

		void onDownloadFinish(Campaign campaign);
	}

	public static Map<String, Object> getNativeProperties(String unitId) {
		Map<String, Object> properties = new HashMap<String, Object>();
		properties.put("unit_id", unitId);
		return properties;
	}

	public void setAdListener(NativeAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Ignored in this stub, so no tracking callback is ever called.
	 */
	public void setTrackingListener(NativeTrackingListener listener) {
	}

	/** Answers a second later, as after a network round trip. */
	public void load() {
		// Never requests ads, unlike MobVista; always answers onAdLoadError after one second on
		// the main thread.
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (listener != null) {
				listener.onAdLoadError("no fill");
			}
		}, 1000);
	}

	public void registerView(View view, List<View> clickViews, Campaign campaign) {
	}

	public void release() {
		listener = null;
	}
}
