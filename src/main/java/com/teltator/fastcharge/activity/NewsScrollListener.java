/*
 * Scroll listener for the news list that records the visible range and holds back ads and images
 * until scrolling stops. While the user drags or flings, the adapter is told to block ads. When
 * scrolling goes idle, it unblocks them and walks every visible row, filling each ad container
 * once and loading each image whose tag still holds a URL. Tags serve as per-view state: ad
 * containers get "showed" after their first fill, and image views get "1" once their load has been
 * requested.
 */
package com.teltator.fastcharge.activity;

import android.graphics.Bitmap;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mobvista.msdk.out.Campaign;
import com.squareup.picasso.Picasso;
import com.teltator.fastcharge.R;
import com.teltator.fastcharge.view.RoundImageView;

import java.util.Random;

class NewsScrollListener implements AbsListView.OnScrollListener {

    final SaverResultActivity activity;
    NewsScrollListener(SaverResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // offset is the first visible position and limit is one past the last, so first 3 with 5
        // visible gives 3 and 8.
        activity.offset = firstVisibleItem;
        activity.limit = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Touch scrolling and flinging both set the block flag, and only the idle state clears
            // it.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                activity.resultAdapter.setAdsBlocked(true);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                activity.resultAdapter.setAdsBlocked(true);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                activity.resultAdapter.setAdsBlocked(false);
                // Only rows attached to the list are visited, so rows off screen wait until they
                // scroll into view and the list settles again.
                final int count = view.getChildCount();
                for (int i = 0; i < count; i++) {
                    // A row may hold any mix of these views. findViewById returns null for the
                    // ones it lacks, and each block below checks for that.
                    LinearLayout adLayout2 = (LinearLayout) view.getChildAt(i).findViewById(R.id.native_ad_container2);
                    LinearLayout adFbLayout = (LinearLayout) view.getChildAt(i).findViewById(R.id.fb_native_ad_container);
                    FrameLayout bannerShell = (FrameLayout) view.getChildAt(i).findViewById(R.id.admob_banner_container);

                    ImageView imageView = (ImageView) view.getChildAt(i).findViewById(R.id.news_image);
                    RoundImageView icon = (RoundImageView) view.getChildAt(i).findViewById(R.id.news_icon);
                    ImageView image1 = (ImageView) view.getChildAt(i).findViewById(R.id.image_one);
                    ImageView image2 = (ImageView) view.getChildAt(i).findViewById(R.id.image_two);
                    ImageView image3 = (ImageView) view.getChildAt(i).findViewById(R.id.image_three);


                    // A null tag means this Mobvista container has not been filled yet; once
                    // filled it is tagged, so later idle passes skip it.
                    if (adLayout2 != null && adLayout2.getTag() == null) {
                        activity.resultAdapter.inflateMobvistaView(adLayout2);
                        if (activity.resultAdapter.getCampaigns() != null) {
                            // nextInt(size) picks a campaign index from 0 to size - 1, so 0, 1 or
                            // 2 when there are three campaigns.
                            activity.resultAdapter.showMobvistaAd((Campaign) activity.resultAdapter.getCampaigns().get(
                                    new Random().nextInt(activity.resultAdapter.getCampaigns().size())));
                        }
                        adLayout2.setTag("showed");
                    }

                    // Facebook and AdMob containers follow the same fill-once rule, loading an ad
                    // into the container before tagging it.
                    if (adFbLayout != null && adFbLayout.getTag() == null) {
                        activity.resultAdapter.inflateFacebookView(adFbLayout);
                        activity.resultAdapter.loadFacebookAd();
                        adFbLayout.setTag("showed");
                    }

                    if (bannerShell != null && bannerShell.getTag() == null) {
                        activity.resultAdapter.loadAdmobBanner(bannerShell);
                        bannerShell.setTag("showed");
                    }

                    // An image view carries its URL in its tag until the load is requested and "1"
                    // after that, so later idle passes skip it.
                    if (imageView != null && !imageView.getTag().equals("1")) {
                        String imgUrl = imageView.getTag().toString();
                        // The placeholder and error images are the same drawable. fit() scales to
                        // the view's size, and RGB_565 uses 2 bytes per pixel where ARGB_8888 uses
                        // 4.
                        Picasso.with(activity).load(imgUrl).
                                placeholder(R.drawable.ad_default_bg).error(R.drawable.ad_default_bg).fit()
                                .config(Bitmap.Config.RGB_565).into(imageView);
                        imageView.setTag("1");
                    }

                    if (icon != null && !icon.getTag().equals("1")) {
                        String iconUrl = icon.getTag().toString();
                        // The round icon and the three numbered images go through the same
                        // load-and-tag steps.
                        Picasso.with(activity).load(iconUrl)
                                .placeholder(R.drawable.ad_default_bg)
                                .error(R.drawable.ad_default_bg)
                                .fit().config(Bitmap.Config.RGB_565).into(icon);
                        icon.setTag("1");
                    }

                    if (image1 != null && !image1.getTag().equals("1")) {
                        String image1Url = image1.getTag().toString();
                        Picasso.with(activity).load(image1Url).
                                placeholder(R.drawable.ad_default_bg).error(R.drawable.ad_default_bg).fit()
                                .config(Bitmap.Config.RGB_565).into(image1);
                        image1.setTag("1");
                    }

                    if (image2 != null && !image2.getTag().equals("1")) {
                        String image2Url = image2.getTag().toString();
                        Picasso.with(activity).load(image2Url).
                                placeholder(R.drawable.ad_default_bg).error(R.drawable.ad_default_bg).fit()
                                .config(Bitmap.Config.RGB_565).into(image2);
                        image2.setTag("1");
                    }

                    if (image3 != null && !image3.getTag().equals("1")) {
                        String image3Url = image3.getTag().toString();
                        Picasso.with(activity).load(image3Url).
                                placeholder(R.drawable.ad_default_bg).error(R.drawable.ad_default_bg).fit()
                                .config(Bitmap.Config.RGB_565).into(image3);
                        image3.setTag("1");
                    }
                }
                break;
        }
    }
}
