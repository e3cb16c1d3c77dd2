// Stands in for the MobVista offer-wall handler: loads and shows nothing.
package com.mobvista.msdk.out;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MvWallHandler {
	public MvWallHandler(Map<String, Object> properties, Context context) {
	}

	public static Map<String, Object> getWallProperties(String unitId) {
		Map<String, Object> properties = new HashMap<String, Object>();
		properties.put("unit_id", unitId);
		return properties;
	}

	public void load() {
	}

	/**
	 * Only logs; MobVista's opens the offer wall, and load above fetches nothing.
	 */
	public void startWall() {
		Log.d("MvWallHandler", "startWall: no wall");
	}
}
