/*
 * Reads the location JSON saved under "location_info" in the "config" preferences once, at
 * construction, and answers country lookups from it. Missing, empty or unparsable text leaves
 * locationJson null, and getCountry then returns the literal string "null", as it does when the
 * key is absent.
 */
package com.teltator.fastcharge.model;

import android.content.Context;

import com.teltator.fastcharge.util.AppHelper;

import org.json.JSONObject;

public class LocationInfo {
	
	private JSONObject locationJson;
	
	public LocationInfo(Context context) {
		String locationStr = (String) AppHelper.getPreference(context.getApplicationContext(), "config", "location_info", String.class, "");
		try {
			if (locationStr != null && locationStr.length() > 0) {
				locationJson = new JSONObject(locationStr);
			}
		} catch (Exception ex) {
			locationJson = null;
		}
	}
	
	public String getCountry() {
		String country = "null";
		try {
			if (locationJson != null && locationJson.has("country")) {
				country = locationJson.getString("country");
			}
		} catch (Exception ex) {
		}
		return country;
	}
}
