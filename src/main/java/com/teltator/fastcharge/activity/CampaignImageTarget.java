/*
 * Loader subclass for a campaign picture: the URL goes to DrawableLoader, and the drawable it
 * delivers through onDrawableLoaded is placed on the target ImageView fixed at construction.
 */
package com.teltator.fastcharge.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.teltator.fastcharge.util.DrawableLoader;

class CampaignImageTarget extends DrawableLoader {
    private final ImageView imageView;
    final FastChargeActivity activity;

    CampaignImageTarget(FastChargeActivity activity, String imageUrl, ImageView targetView) {
        super(imageUrl);
        this.activity = activity;
        this.imageView = targetView;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
