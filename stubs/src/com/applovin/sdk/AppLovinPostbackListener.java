// Stands in for the AppLovin postback listener.
package com.applovin.sdk;

public interface AppLovinPostbackListener {
	void onPostbackSuccess(String url);

	void onPostbackFailure(String url, int errorCode);
}
