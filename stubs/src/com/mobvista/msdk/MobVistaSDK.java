// Stands in for the MobVista ad SDK interface.
package com.mobvista.msdk;

import android.content.Context;

import java.util.Map;

public interface MobVistaSDK {
	Map<String, String> getMVConfigurationMap(String appId, String appKey);

	void init(Map<String, String> config, Context context);

	void preload(Map<String, Object> properties);
}
