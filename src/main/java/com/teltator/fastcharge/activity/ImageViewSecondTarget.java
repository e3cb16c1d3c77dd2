/*
 * A DrawableLoader built with the string s; when onDrawableLoaded delivers the drawable, it puts
 * it into the ImageView given at construction.
 */
package com.teltator.fastcharge.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.teltator.fastcharge.util.DrawableLoader;

class ImageViewSecondTarget extends DrawableLoader {

    final MainActivity activity;
    private final ImageView imageView;

    ImageViewSecondTarget(MainActivity mainactivity1, String s, ImageView imageview1) {
        super(s);
        activity = mainactivity1;
        imageView = imageview1;
    }

    public void onDrawableLoaded(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
