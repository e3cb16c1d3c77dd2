/*
 * Finds a row's title text and RoundImageView avatar by id, then sets itself as the row's tag so
 * both views can be reached later through it.
 */
package com.teltator.fastcharge.adapter;

import android.view.View;
import android.widget.TextView;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.view.RoundImageView;

class PhotoItemHolder {
    TextView title;
    RoundImageView image;

    final NewsAdapter host;

    public PhotoItemHolder(NewsAdapter newsAdapter, View row) {
        this.host = newsAdapter;
        title = (TextView) row.findViewById(R.id.title);
        image = (RoundImageView) row.findViewById(R.id.avatar_iv);

        row.setTag(this);
    }
}
