// Stands in for Picasso's RequestCreator (its obfuscated name is never written in the code); wraps the Picasso 2.5.2 one.
package com.c.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

public class Request {
	private final RequestCreator creator;

	Request(RequestCreator creator) {
		this.creator = creator;
	}

	public Request a(int placeholderResId) {
		creator.placeholder(placeholderResId);
		return this;
	}

	public Request b(int errorResId) {
		creator.error(errorResId);
		return this;
	}

	public Request a() {
		creator.fit();
		return this;
	}

	public Request a(Bitmap.Config config) {
		creator.config(config);
		return this;
	}

	public Request a(Object tag) {
		creator.tag(tag);
		return this;
	}

	public void a(ImageView target) {
		creator.into(target);
	}
}
