/*
 * Feeds a grid of app icons from a list of RunningAppItem objects. Each icon is looked up once,
 * stored on its item and reused on later binds. Items whose lookup gives nothing show the
 * platform's default app icon.
 */
package com.teltator.fastcharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.model.RunningAppItem;
import com.teltator.fastcharge.util.BatteryTimeUtils;
import com.teltator.fastcharge.view.Loadable;

import java.util.List;

public class ModeCardAdapter extends BaseAdapter {
    private Context context;
    private Loadable callback;
    private List items;

    public ModeCardAdapter(Context context, List items) {
        this.callback = new CardAdapterCallback(this, this);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater layoutinflater = (LayoutInflater) parent.getContext()
                    .getSystemService("layout_inflater");
            view = layoutinflater.inflate(R.layout.item_app_icon, null);
        }
        RunningAppItem item = (RunningAppItem) getItem(position);
        ImageView imageView = (ImageView) view.findViewById(R.id.app_icon);
        // Storing the drawable on the item keeps scrolling from repeating the lookup; a lookup
        // that returns null is tried again on each bind.
        if (item.icon == null) {
            item.icon = BatteryTimeUtils.getAppIcon(context, item.packageName);
        }
        if (item.icon != null) {
            imageView.setImageDrawable(item.icon);
        } else {
            imageView.setImageResource(android.R.drawable.sym_def_app_icon);
        }
        // The bound item is kept as the cell's tag, so code holding the cell can get it back.
        view.setTag(item);
        return view;
    }
}
