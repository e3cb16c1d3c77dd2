// Stands in for the AppLovin native ad load listener (obfuscated name).
package com.applovin.b;

import java.util.List;

public interface b {
	void a(List ads);

	void b(int errorCode);
}
