/*
 * Defers ad and image loading in the cooling result news list until scrolling stops. While the
 * list is touched or flung, the adapter's ads-blocked flag is set; when it goes idle, the flag is
 * cleared and each visible row is scanned for ad slots and image views. Views carry their own
 * state in their tags: an ad slot with no tag is filled once and then tagged "showed". An image
 * view's tag holds its URL until Picasso is started, after which the tag becomes "1" so the load
 * is not repeated.
 */
package com.teltator.fastcharge.activity;

import android.graphics.Bitmap;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mobvista.msdk.out.Campaign;
import com.squareup.picasso.Picasso;
import com.teltator.fastcharge.R;
import com.teltator.fastcharge.view.RoundImageView;

import java.util.Random;

class CoolingResultScrollListener implements OnScrollListener {
    final CoolingResultActivity activity;

    CoolingResultScrollListener(CoolingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the three standard scroll states are handled; any other value leaves the flag as it
        // was.
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                activity.newsAdapter.setAdsBlocked(false);
                // Only the children attached now are scanned, that is the visible rows, not every
                // adapter position.
                int len = view.getChildCount();
                for (int i = 0; i < len; i++) {
                    // Each lookup may return null when a row's layout lacks that view, which is
                    // why every slot below checks for null first.
                    LinearLayout chargeActivityMobvistaLayout = (LinearLayout) view
                            .getChildAt(i).findViewById(
                                    R.id.operation_activity_mobvista_layout);
                    LinearLayout chargeActivityFacebookLayout = (LinearLayout) view
                            .getChildAt(i).findViewById(
                                    R.id.operation_activity_facebook_layout);
                    FrameLayout chargeActivityAdmobLayout = (FrameLayout) view
                            .getChildAt(i).findViewById(
                                    R.id.operation_activity_admob_layout);

                    ImageView cooling_result_item_big = (ImageView) view
                            .getChildAt(i).findViewById(
                                    R.id.cooling_result_item_big);
                    RoundImageView cooling_result_item_small = (RoundImageView) view
                            .getChildAt(i).findViewById(
                                    R.id.cooling_result_item_small);
                    ImageView cooling_result_item_small_1 = (ImageView) view
                            .getChildAt(i).findViewById(
                                    R.id.cooling_result_item_small_1);
                    ImageView cooling_result_item_small_2 = (ImageView) view
                            .getChildAt(i).findViewById(
                                    R.id.cooling_result_item_small_2);
                    ImageView cooling_result_item_small_3 = (ImageView) view.getChildAt(i)
                            .findViewById(R.id.cooling_result_item_small_3);

                    // A missing tag means this slot has not been filled yet. After it is inflated,
                    // a random campaign is shown when campaigns exist: with 4 campaigns,
                    // nextInt(4) picks index 0 to 3.
                    if (chargeActivityMobvistaLayout != null
                            && chargeActivityMobvistaLayout.getTag() == null) {
                        activity.newsAdapter
                                .inflateMobvistaView(chargeActivityMobvistaLayout);
                        if (activity.newsAdapter.getCampaigns() != null) {
                            activity.newsAdapter
                                    .showMobvistaAd((Campaign) activity.newsAdapter
                                            .getCampaigns()
                                            .get(new Random()
                                                    .nextInt(activity.newsAdapter
                                                            .getCampaigns().size())));
                        }
                        // Marks the slot so later idle scans skip it, even if no campaign was
                        // available.
                        chargeActivityMobvistaLayout.setTag("showed");
                    }
                    // Facebook slots inflate their view and start a new ad load the first time
                    // they are seen.
                    if (chargeActivityFacebookLayout != null
                            && chargeActivityFacebookLayout.getTag() == null) {
                        activity.newsAdapter
                                .inflateFacebookView(chargeActivityFacebookLayout);
                        activity.newsAdapter.loadFacebookAd();
                        chargeActivityFacebookLayout.setTag("showed");
                    }
                    // AdMob slots get one banner load; the tag keeps scrolling back and forth from
                    // loading again.
                    if (chargeActivityAdmobLayout != null
                            && chargeActivityAdmobLayout.getTag() == null) {
                        activity.newsAdapter
                                .loadAdmobBanner(chargeActivityAdmobLayout);
                        chargeActivityAdmobLayout.setTag("showed");
                    }


                    // The tag holds the image URL until the load starts; "1" marks a view whose
                    // load has already started.
                    if (cooling_result_item_big != null && !cooling_result_item_big.getTag().equals("1")) {
                        String uri = cooling_result_item_big.getTag().toString();
                        // Picasso shows the default ad background while loading or on failure,
                        // scales the image to fit the view, and decodes it as RGB_565, which uses
                        // 2 bytes per pixel instead of the 4 of ARGB_8888.
                        Picasso
                                .with(activity)
                                .load(uri)
                                .placeholder(R.drawable.ad_default_bg)
                                .error(R.drawable.ad_default_bg).fit()
                                .config(Bitmap.Config.RGB_565)
                                .into(cooling_result_item_big);
                        // Replacing the URL tag with "1" keeps the next idle scan from reloading
                        // the same image.
                        cooling_result_item_big.setTag("1");
                    }

                    // The small round image and the three numbered small images follow the same
                    // load-once pattern.
                    if (cooling_result_item_small != null && !cooling_result_item_small.getTag().equals("1")) {
                        String uri = cooling_result_item_small.getTag().toString();
                        Picasso
                                .with(activity)
                                .load(uri)
                                .placeholder(R.drawable.ad_default_bg)
                                .error(R.drawable.ad_default_bg).fit()
                                .config(Bitmap.Config.RGB_565)
                                .into(cooling_result_item_small);
                        cooling_result_item_small.setTag("1");
                    }

                    if (cooling_result_item_small_1 != null && !cooling_result_item_small_1.getTag().equals("1")) {
                        String uri = cooling_result_item_small_1.getTag().toString();
                        Picasso
                                .with(activity)
                                .load(uri)
                                .placeholder(R.drawable.ad_default_bg)
                                .error(R.drawable.ad_default_bg).fit()
                                .config(Bitmap.Config.RGB_565)
                                .into(cooling_result_item_small_1);
                        cooling_result_item_small_1.setTag("1");
                    }

                    if (cooling_result_item_small_2 != null && !cooling_result_item_small_2.getTag().equals("1")) {
                        String uri = cooling_result_item_small_2.getTag().toString();
                        Picasso
                                .with(activity)
                                .load(uri)
                                .placeholder(R.drawable.ad_default_bg)
                                .error(R.drawable.ad_default_bg).fit()
                                .config(Bitmap.Config.RGB_565)
                                .into(cooling_result_item_small_2);
                        cooling_result_item_small_2.setTag("1");
                    }

                    if (cooling_result_item_small_3 != null && !cooling_result_item_small_3.getTag().equals("1")) {
                        String uri = cooling_result_item_small_3.getTag().toString();
                        Picasso
                                .with(activity)
                                .load(uri)
                                .placeholder(R.drawable.ad_default_bg)
                                .error(R.drawable.ad_default_bg).fit()
                                .config(Bitmap.Config.RGB_565)
                                .into(cooling_result_item_small_3);
                        cooling_result_item_small_3.setTag("1");
                    }
                }
                break;
            // Both moving states set the adapter's ads-blocked flag, which the idle state clears
            // before scanning.
            case OnScrollListener.SCROLL_STATE_FLING:
                activity.newsAdapter.setAdsBlocked(true);
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                activity.newsAdapter.setAdsBlocked(true);
                break;
        }
    }

    /**
     * Scroll positions are not used; all work happens on state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
