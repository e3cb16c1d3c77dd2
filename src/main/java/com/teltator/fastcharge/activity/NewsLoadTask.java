/*
 * Fetches the news feed, appends the parsed items to the activity's shared newsItems list, and
 * sends the whole list so far to uiHandler as message 1.
 */
package com.teltator.fastcharge.activity;

import android.os.Message;
import android.util.Log;

import com.teltator.fastcharge.gson.NewsItem;

import java.util.List;

class NewsLoadTask implements Runnable {
    final CoolingResultActivity activity;

    NewsLoadTask(CoolingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The feed address comes from the "news_url" entry of the "config" preferences,
            // falling back to the built-in default when none is stored.
            String content = activity.httpFetcher
                    .httpGet((String) com.teltator.fastcharge.util.AppHelper.getPreference(activity, "config", "news_url", String.class, "https://open.isnssdk.com/v1/stream/timeline?user_id=1&min_seq=1443074910000"));
            List<NewsItem.Items> item = activity.parseNewsItems(content);
            activity.newsItems.addAll(item);
            Log.i("news", "item.size()=" + activity.newsItems.size());
            Message msg = new Message();
            msg.what = 1;
            msg.obj = activity.newsItems;
            activity.uiHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
