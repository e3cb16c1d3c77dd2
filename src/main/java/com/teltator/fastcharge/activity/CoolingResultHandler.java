/*
 * Applies loaded news to the cooling result list: message 1 carries the full news list, which
 * creates the adapter on first delivery and replaces the adapter's items on later ones.
 */
package com.teltator.fastcharge.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.teltator.fastcharge.adapter.NewsAdapter;
import com.teltator.fastcharge.gson.NewsItem;

import java.util.List;

class CoolingResultHandler implements Handler.Callback {
    final CoolingResultActivity activity;

    CoolingResultHandler(CoolingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                List<NewsItem.Items> item = (List<NewsItem.Items>) msg.obj;
                if (activity.newsAdapter == null) {
                    activity.newsAdapter = new NewsAdapter(activity, item);
                    activity.newsList.setAdapter(activity.newsAdapter);
                } else {
                    activity.newsAdapter.setItems(item);
                }
                // The spinner is swapped back for the load-more text only while it is showing, so
                // repeated deliveries leave the text as it is.
                if (activity.loadingProgress.getVisibility() == View.VISIBLE) {
                    activity.loadingProgress.setVisibility(View.GONE);
                    activity.loadMoreText.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Every message counts as handled, including unknown what values.
        return true;
    }
}
