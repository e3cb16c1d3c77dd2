/*
 * Binds a flat, position-indexed card list into one list view, using the same card layout as the
 * sectioned adapter. Each bind resets the parts of a possibly recycled card that its type needs,
 * so app cards and setting cards can share recycled views. Cards can be removed by position. The
 * nested icon adapter can be read once an app card has been bound.
 */
package com.teltator.fastcharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.model.ItemGroup;
import com.teltator.fastcharge.model.Wrapper;
import com.teltator.fastcharge.view.MyGridView;

import java.util.List;

/**
 * Flat variant of the mode list: each card is a Wrapper around an ItemGroup. Type 0 shows the
 * nested app grid, types 1 to 6 show a titled row with a visible check element.
 */
public class ModeGridAdapter extends BaseAdapter {
    private Context context;
    private List cards;
    /**
     * Null until the first type-0 card is bound, so getCardAdapter returns null before then.
     */
    private ModeCardAdapter cardAdapter;

    public ModeCardAdapter getCardAdapter() {
        return cardAdapter;
    }

    public ModeGridAdapter(Context context, List items) {
        cardAdapter = null;
        this.context = context;
        cards = items;
    }

    public Wrapper getCard(int position) {
        // A null list or a position at or past the end gives null; a negative position still
        // reaches List.get and throws.
        if (cards != null && position < cards.size()) {
            return (Wrapper) cards.get(position);
        }

        return null;
    }

    public Wrapper removeCard(int paramInt) {
        // Only the backing list, which is the caller's own list, shrinks; notifyDataSetChanged is
        // not called here.
        Wrapper localWrapper = (Wrapper) cards.remove(paramInt);
        return localWrapper;
    }

    @Override
    public int getCount() {
        // Unlike getCard, this expects a non-null list.
        return cards.size();
    }

    @Override
    public Object getItem(int paramInt) {
        return getCard(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        // Every card reports id 0, so ids cannot tell cards apart.
        return 0L;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        // Each card must be a Wrapper whose value is an ItemGroup.
        ItemGroup localItemGroup = (ItemGroup) getCard(paramInt).getValue();
        if (paramView == null) {
            paramView = ((LayoutInflater) paramViewGroup.getContext().getSystemService("layout_inflater")).inflate(R.layout.item_saver_card, null);
        }

        // As in the expandable adapter, the card adapter is built from the first type-0 group
        // bound and reused afterwards.
        if (localItemGroup.type == 0) {
            View view = paramView.findViewById(R.id.card_grid_layout);
            // A card recycled from a setting row arrives with the grid hidden, so the grid layout
            // is shown and the setting layout hidden explicitly.
            view.setVisibility(View.VISIBLE);
            paramView.findViewById(R.id.card_setting_layout).setVisibility(View.GONE);
            MyGridView myGridView = ((MyGridView) paramView.findViewById(R.id.card_grid));
            if (cardAdapter == null) {
                cardAdapter = new ModeCardAdapter(context, localItemGroup.items);
            }
            myGridView.setAdapter(cardAdapter);
            paramView.findViewById(R.id.card_top_divider).setVisibility(View.GONE);
            // Here the bottom space is shown for both app and setting cards, whereas the sectioned
            // adapter always hides it.
            paramView.findViewById(R.id.card_bottom_space).setVisibility(View.VISIBLE);
            return paramView;
        }

        // The six types tested here are exactly the cases of the switch below, so every matching
        // card gets a title and summary.
        if (localItemGroup.type == 1 || localItemGroup.type == 2 || localItemGroup.type == 5
                || localItemGroup.type == 6 || localItemGroup.type == 4 || localItemGroup.type == 3) {
            paramView.findViewById(R.id.card_top_divider).setVisibility(View.GONE);
            paramView.findViewById(R.id.card_bottom_divider).setVisibility(View.GONE);
            paramView.findViewById(R.id.card_grid_layout).setVisibility(View.GONE);
            paramView.findViewById(R.id.card_setting_layout).setVisibility(View.VISIBLE);
            TextView title = (TextView) paramView.findViewById(R.id.card_title);
            TextView summary = (TextView) paramView.findViewById(R.id.card_summary);
            View view4 = paramView.findViewById(R.id.card_extra);
            view4.setVisibility(View.GONE);
            TextView checkbox = (TextView) paramView.findViewById(R.id.card_check);
            checkbox.setVisibility(View.VISIBLE);
            // The drawable is picked on every bind because a recycled card may carry the other
            // state; this adapter attaches no click listener.
            if (localItemGroup.checked) {
                checkbox.setBackgroundResource(R.drawable.check_on);
            } else {
                checkbox.setBackgroundResource(R.drawable.check_off);
            }

            switch (localItemGroup.type) {
                case 1:
                    title.setText(R.string.activity_battery_saver_switch_wifi);
                    summary.setText(R.string.activity_battery_saver_switch_wifi_info);
                    break;
                case 2:
                    title.setText(R.string.activity_battery_saver_switch_bluetooth);
                    summary.setText(R.string.activity_battery_saver_switch_bluetooth_info);
                    break;
                case 3:
                    title.setText(R.string.activity_battery_saver_switch_timeout);
                    summary.setText(R.string.activity_battery_saver_switch_timeout_info);
                    break;
                case 4:
                    title.setText(R.string.activity_battery_saver_switch_brightness);
                    summary.setText(R.string.activity_battery_saver_switch_brightness_info);
                    break;
                case 5:
                    title.setText(R.string.activity_battery_saver_switch_autosync);
                    summary.setText(R.string.activity_battery_saver_switch_autosync_info);
                    break;
                case 6:
                    title.setText(R.string.activity_battery_saver_switch_mobiledata);
                    summary.setText(R.string.activity_battery_saver_switch_mobiledata_info);
                    break;
            }
            paramView.findViewById(R.id.card_bottom_space).setVisibility(View.VISIBLE);
            return paramView;
        }

        // Any other type returns the inflated or recycled view unchanged.
        return paramView;
    }
}
