// Stands in for the AppLovin native ad (obfuscated name; none is ever delivered).
package com.applovin.b;

import android.content.Context;

public interface a_2 {
	String d();

	String e();

	String f();

	String g();

	float i();

	String k();

	void a(Context context);
}
