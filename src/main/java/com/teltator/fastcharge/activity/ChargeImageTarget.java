/*
 * DrawableLoader callback that sets the drawable loaded for its key on the ImageView passed in; it
 * works the same way as ChargeIconTarget.
 */
package com.teltator.fastcharge.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.teltator.fastcharge.util.DrawableLoader;

class ChargeImageTarget extends DrawableLoader {

    private final ImageView imageView;
    final ChargeActivity activity;
    ChargeImageTarget(ChargeActivity activity, String key, ImageView view) {
        super(key);
        this.activity = activity;
        this.imageView = view;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
