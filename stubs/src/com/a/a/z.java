// Stands in for the obfuscated crash reporter's configuration.
package com.a.a;

import android.content.Context;

public class z {
	final String environment;
	ax level;

	public z(Context context, String accessToken, String environment) {
		this.environment = environment;
	}

	public void a(ax level) {
		this.level = level;
	}

	public void a(Boolean flag) {
	}
}
