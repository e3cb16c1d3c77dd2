/*
 * Reports the screen's width and height in pixels for a given Context, and passes pixel-to-dp
 * conversion on to BatteryTimeUtils.
 */
package com.teltator.fastcharge.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {

	public static double scaleFactor = 0;
	public static String label = null;
	private static int cachedIndex = -1;

	/**
	 * Width comes from the default display through WindowManager; height below comes from resource
	 * metrics.
	 */
	public static int getScreenWidth(Context paramContext) {
		WindowManager localWindowManager = (WindowManager) paramContext
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		// getMetrics fills the DisplayMetrics created just above in place, so its widthPixels is
		// only meaningful after this call.
		localWindowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);
		return localDisplayMetrics.widthPixels;
	}

	public static int getScreenHeight(Context paramContext) {
		DisplayMetrics localDisplayMetrics = paramContext.getResources()
				.getDisplayMetrics();

		return localDisplayMetrics.heightPixels;
	}

	public static int pxToDp(Context context, int px) {
		// This only forwards the call, so the density and rounding used come from
		// BatteryTimeUtils.pxToDp.
		return BatteryTimeUtils.pxToDp(context, px);
	}
}
