// Stands in for the Umeng analytics agent (event and page tracking); only logs.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public enum EScenarioType {
		E_UM_NORMAL
	}

	/**
	 * This event call and the others below only log, unlike Umeng, which records and uploads them.
	 */
	public static void onEvent(Context context, String eventId, Map<String, String> params) {
		Log.d(TAG, "event " + eventId + " " + params);
	}

	public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
		Log.d(TAG, "event " + eventId + " " + params + " value " + value);
	}

	public static void onPageStart(String page) {
		Log.d(TAG, "page start " + page);
	}

	public static void onPageEnd(String page) {
		Log.d(TAG, "page end " + page);
	}

	public static void onResume(Context context) {
		Log.d(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.d(TAG, "pause " + context.getClass().getSimpleName());
	}

	public static void setScenarioType(Context context, EScenarioType scenario) {
		Log.d(TAG, "scenario " + scenario);
	}

	/**
	 * This setter and the two after it are ignored in this stub.
	 */
	public static void enableEncrypt(boolean on) {
	}

	public static void setCatchUncaughtExceptions(boolean on) {
	}

	public static void setDebugMode(boolean on) {
	}
}
