// Stands in for the AppLovin postback listener (obfuscated name).
package com.applovin.c;

public interface l {
	void a(String url);

	void a(String url, int errorCode);
}
