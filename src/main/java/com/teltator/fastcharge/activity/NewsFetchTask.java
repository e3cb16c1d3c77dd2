/*
 * Runnable that downloads news from the "news_url" entry of the "config" preferences, falling back
 * to a built-in address. It parses the result with parseNews, appends the items and posts the
 * whole list to the activity's handler as message 1. Any exception is printed, and then no message
 * is sent.
 */
package com.teltator.fastcharge.activity;

import android.os.Message;

import com.teltator.fastcharge.gson.NewsItem;

import java.util.List;

class NewsFetchTask implements java.lang.Runnable {

    final SaverResultActivity activity;
    NewsFetchTask(SaverResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String jsonString = activity.httpFetcher.httpGet((String) com.teltator.fastcharge.util.AppHelper.getPreference(activity, "config", "news_url", String.class, "https://open.isnssdk.com/v1/stream/timeline?user_id=1&min_seq=1443074910000"));
            List<NewsItem.Items> newsItems = activity.parseNews(jsonString);

            // Items build up across runs. msg.obj is the activity's own list, not a copy, so
            // whoever keeps it sees later additions.
            activity.newsItems.addAll(newsItems);

            Message msg = new Message();
            msg.what = 1;
            msg.obj = activity.newsItems;
            activity.handler.sendMessage(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
