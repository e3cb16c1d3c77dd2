/*
 * Puts the drawable that DrawableLoader reports through onDrawableLoaded into the given ImageView;
 * the string is passed unchanged to the DrawableLoader constructor.
 */
package com.teltator.fastcharge.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.teltator.fastcharge.util.DrawableLoader;

class ImageViewTarget extends DrawableLoader {

    final MainActivity activity;
    private final ImageView imageView;

    ImageViewTarget(MainActivity mainactivity1, String s, ImageView imageview1) {
        super(s);
        activity = mainactivity1;
        imageView = imageview1;
    }

    public void onDrawableLoaded(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
