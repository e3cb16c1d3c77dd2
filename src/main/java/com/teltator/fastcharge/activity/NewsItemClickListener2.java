/*
 * Item click listener that opens NewsContentActivity with the web URL of the clicked news item.
 */
package com.teltator.fastcharge.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NewsItemClickListener2 implements AdapterView.OnItemClickListener {

    final SaverResultActivity activity;
    NewsItemClickListener2(SaverResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 open nothing. From 2 on, the item at position - 1 is used, so a click
        // at position 2 opens newsItems index 1.
        if (position > 1) {
            Intent intent = new Intent(activity, NewsContentActivity.class);
            intent.putExtra("url", activity.newsItems.get(position - 1).getWeb_url());
            activity.startActivity(intent);
        }
    }
}
