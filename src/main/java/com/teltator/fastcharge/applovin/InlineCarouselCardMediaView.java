/*
 * A FrameLayout that adds one full-size, center-cropped ImageView on demand and later fills it
 * from the ad's icon link through AppLovinSdkUtils. The card-state and SDK setters are accepted
 * but store nothing; only the ad and the UI handler are kept. startPlayback depends on both of
 * those and on setUpView having run.
 */
package com.teltator.fastcharge.applovin;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

/**
 * Media area of an AppLovin native ad card: shows the ad's image (its icon link, the only image
 * link the ad gives) filling the frame. Set the ad and handler, then set up, then start.
 */
public class InlineCarouselCardMediaView extends FrameLayout {

    private AppLovinNativeAd ad;
    private Handler uiHandler;
    private ImageView imageView;

    public InlineCarouselCardMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAd(AppLovinNativeAd ad) {
        this.ad = ad;
    }

    public void setCardState(InlineCarouselCardState state) {
    }

    /**
     * Images load through the SDK's static utility, so the SDK instance is not needed.
     */
    public void setSdk(AppLovinSdk sdk) {
    }

    public void setUiHandler(Handler uiHandler) {
        this.uiHandler = uiHandler;
    }

    public void setUpView() {
        // The guard makes repeated calls harmless, because the image view is created and added
        // only once.
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void startPlayback() {
        // The load is posted rather than run here, so it runs on the handler's thread after this
        // call returns; setUiHandler, setAd and setUpView must all have been called first.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The image is requested at 300 dp, converted to pixels for this screen's density.
                AppLovinSdkUtils.safePopulateImageView(imageView, Uri.parse(ad.getIconUrl()), AppLovinSdkUtils.dpToPx(getContext(), 300));
            }
        });
    }
}
