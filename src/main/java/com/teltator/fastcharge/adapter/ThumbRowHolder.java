/*
 * Finds a row's title, subtitle and value text and three image views from the primaryIcon,
 * secondaryIcon and tertiaryIcon ids, then sets itself as the row's tag so later code can read
 * these views back from the row.
 */
package com.teltator.fastcharge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltator.fastcharge.R;

class ThumbRowHolder {

    TextView title;
    TextView value;
    TextView subtitle;

    ImageView image1;
    ImageView image2;
    ImageView image3;

    final NewsAdapter host;

    public ThumbRowHolder(NewsAdapter newsadapter, View view1) {
        host = newsadapter;
        title = (TextView) view1.findViewById(R.id.title);
        subtitle = (TextView) view1.findViewById(R.id.subtitle);

        image1 = (ImageView)view1.findViewById(R.id.primaryIcon);
        image2= (ImageView)view1.findViewById(R.id.secondaryIcon);
        image3= (ImageView)view1.findViewById(R.id.tertiaryIcon);

        value = (TextView)view1.findViewById(R.id.value);
        view1.setTag(this);
    }
}
