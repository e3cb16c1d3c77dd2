/*
 * Opens a news article in NewsContentActivity when a list row is tapped, passing the item's web
 * URL as the "url" extra.
 */
package com.teltator.fastcharge.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.teltator.fastcharge.gson.NewsItem;

class NewsItemClickListener implements OnItemClickListener {
    final CoolingResultActivity activity;

    NewsItemClickListener(CoolingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions 0 and 1 open nothing; a larger position maps to newsItems at position - 1, so
        // tapping position 3 opens item 2.
        if (position > 1) {
            Intent intent = new Intent(activity, NewsContentActivity.class);
            intent.putExtra("url",
                    ((NewsItem.Items) activity.newsItems.get(position - 1)).getWeb_url());
            activity.startActivity(intent);
        }
    }
}
