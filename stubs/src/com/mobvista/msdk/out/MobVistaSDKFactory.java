// Stands in for the MobVista SDK factory; its SDK preloads nothing and only logs.
package com.mobvista.msdk.out;

import android.content.Context;
import android.util.Log;

import com.mobvista.msdk.MobVistaSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * getMobVistaSDK returns one shared instance; its config map holds just app_id and app_key.
 */
public class MobVistaSDKFactory {
	private static final MobVistaSDK SDK = new MobVistaSDK() {
		@Override
		public Map<String, String> getMVConfigurationMap(String appId, String appKey) {
			Map<String, String> config = new HashMap<String, String>();
			config.put("app_id", appId);
			config.put("app_key", appKey);
			return config;
		}

		@Override
		public void init(Map<String, String> config, Context context) {
			Log.d("MobVistaSDK", "init " + config);
		}

		@Override
		public void preload(Map<String, Object> properties) {
			Log.d("MobVistaSDK", "preload " + properties);
		}
	};

	public static MobVistaSDK getMobVistaSDK() {
		return SDK;
	}
}
