// Stands in for Picasso (obfuscated name); hands on to com.squareup.picasso:picasso 2.5.2.
package com.c.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class ak {
	private final Picasso picasso;

	private ak(Picasso picasso) {
		this.picasso = picasso;
	}

	public static ak a(Context context) {
		return new ak(Picasso.with(context));
	}

	public Request a(String path) {
		return new Request(picasso.load(path));
	}

	public Request a(int resourceId) {
		return new Request(picasso.load(resourceId));
	}
}
