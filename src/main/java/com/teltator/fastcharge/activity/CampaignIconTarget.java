/*
 * Image target that passes a URL to DrawableLoader and, when onDrawableLoaded delivers the
 * drawable, sets it on the ImageView given at construction, alongside a stored activity reference.
 */
package com.teltator.fastcharge.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.teltator.fastcharge.util.DrawableLoader;

class CampaignIconTarget extends DrawableLoader {
    private final ImageView imageView;
    final FastChargeActivity activity;

    CampaignIconTarget(FastChargeActivity activity, String imageUrl, ImageView targetView) {
        super(imageUrl);
        this.activity = activity;
        this.imageView = targetView;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
