// Stands in for the AppLovin SDK utilities.
package com.applovin.sdk;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class AppLovinSdkUtils {
	/**
	 * Does nothing with the view or the URI, unlike AppLovin's, which loads the image into the
	 * view.
	 */
	public static void safePopulateImageView(ImageView view, Uri uri, int maxSizePx) {
	}

	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
