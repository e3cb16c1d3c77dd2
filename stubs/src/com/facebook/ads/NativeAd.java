// Stands in for the Facebook Audience Network native ad: loads nothing and answers "no fill".
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
	private AdListener listener;

	public NativeAd(Context context, String placementId) {
	}

	public enum MediaCacheFlag {
		ALL
	}

	public static class Image {
		public int getWidth() {
			return 0;
		}

		public int getHeight() {
			return 0;
		}
	}

	/**
	 * Leaves the view unchanged, unlike Audience Network, which downloads the image into it.
	 */
	public static void downloadAndDisplayImage(Image image, ImageView view) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Never requests an ad; posts onError with code 1001 on the main thread. All the content
	 * getters below return null, unlike a loaded Audience Network ad.
	 */
	public void loadAd(MediaCacheFlag flag) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onError(this, new AdError(AdError.NO_FILL));
			}
		});
	}

	public void setOnTouchListener(View.OnTouchListener touchListener) {
	}

	public void registerViewForInteraction(View view) {
	}

	public void unregisterView() {
	}

	public void destroy() {
		listener = null;
	}

	public String getAdTitle() {
		return null;
	}

	public String getAdBody() {
		return null;
	}

	public String getAdCallToAction() {
		return null;
	}

	public Image getAdIcon() {
		return null;
	}

	public Image getAdCoverImage() {
		return null;
	}
}
