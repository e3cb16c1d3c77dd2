/*
 * Handler callback that shows fetched news. Message 1 carries the item list, which builds the
 * NewsAdapter on first use and refreshes it afterwards. It then swaps the loading bar for the
 * load-more view.
 */
package com.teltator.fastcharge.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.teltator.fastcharge.adapter.NewsAdapter;

import java.util.List;

class NewsMessageHandler implements Handler.Callback {

    final SaverResultActivity activity;
    NewsMessageHandler(SaverResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                List items = (List) message.obj;
                // The adapter is created and attached only once, and later messages pass the new
                // list to setItems.
                if (activity.resultAdapter == null) {
                    activity.resultAdapter = new NewsAdapter(activity, items);

                    activity.resultList.setAdapter(activity.resultAdapter);
                } else {
                    activity.resultAdapter.setItems(items);
                }

                // The swap happens only while the loading bar is visible, which undoes the state
                // RetryClickListener sets.
                if (activity.loadingBar.getVisibility() == View.VISIBLE) {
                    activity.loadingBar.setVisibility(View.GONE);
                    activity.loadMoreView.setVisibility(View.VISIBLE);
                }
            default:
                break;
        }
        // true marks every message as handled, including unknown codes.
        return true;
    }
}
