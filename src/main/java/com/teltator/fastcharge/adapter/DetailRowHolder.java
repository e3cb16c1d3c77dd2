/*
 * Looks up a row's title, label, subtitle, icon and value views once, and stores itself as the row
 * view's tag so later code can reach these views through the tag instead of searching again.
 */
package com.teltator.fastcharge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltator.fastcharge.R;

class DetailRowHolder {
    ImageView icon;
    TextView value;
    TextView label;
    TextView title;
    TextView subtitle;
    final NewsAdapter host;

    public DetailRowHolder(NewsAdapter newsadapter, View view1) {
        host = newsadapter;
        title = (TextView) view1.findViewById(R.id.title);
        label = (TextView) view1.findViewById(R.id.label);
        subtitle = (TextView) view1.findViewById(R.id.subtitle);
        icon = (ImageView)view1.findViewById(R.id.icon);
        value = (TextView)view1.findViewById(R.id.value);
        view1.setTag(this);
    }
}
