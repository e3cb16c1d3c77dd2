// Stands in for the AppLovin SDK utilities (obfuscated name).
package com.applovin.c;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class p {
	public static void a(ImageView view, Uri uri, int maxSizePx) {
	}

	public static int a(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
