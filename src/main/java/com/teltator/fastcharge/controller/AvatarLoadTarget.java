/*
 * Loads a drawable from a URL through DrawableLoader and, once it is loaded, sets it on the given
 * image view; the fragment reference is kept but not read here.
 */
package com.teltator.fastcharge.controller;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.teltator.fastcharge.util.DrawableLoader;

class AvatarLoadTarget extends DrawableLoader {
    AvatarLoadTarget(ChargingFragment chargingFragment, String url, ImageView imageView) {
		super(url);
		this.chargingFragment = chargingFragment;
		this.imageView = imageView;
	}

	private final ImageView imageView;

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
	final ChargingFragment chargingFragment;
}
