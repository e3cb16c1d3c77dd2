/*
 * Finds a row's title, subtitle, icon and value views by id once, then sets itself as the row
 * view's tag; unlike the detail holder it has no label view.
 */
package com.teltator.fastcharge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltator.fastcharge.R;

class InfoRowHolder {
    ImageView image;
    TextView value;
    TextView title;
    TextView subtitle;
    final NewsAdapter host;

    public InfoRowHolder(NewsAdapter newsadapter, View view1) {
        host = newsadapter;
        title = (TextView) view1.findViewById(R.id.title);
        subtitle = (TextView) view1.findViewById(R.id.subtitle);
        image = (ImageView)view1.findViewById(R.id.icon);
        value = (TextView)view1.findViewById(R.id.value);
        view1.setTag(this);
    }
}
