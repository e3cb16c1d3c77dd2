/*
 * Shows the power modes, one row per ItemPowerMode. A view holder stored as each row's tag lets a
 * row be inflated once and then rebound. setModes swaps the whole list and refreshes the view.
 */
package com.teltator.fastcharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.db.ItemPowerMode;

import java.util.List;

public class ModeListAdapter extends BaseAdapter {
    private Context context;
    private List<ItemPowerMode> modes;

    public ModeListAdapter(Context context, List<ItemPowerMode> localArrayList) {
        this.context = context;
        this.modes = localArrayList;
    }

    /**
     * A position outside the list throws, as List.get does.
     */
    public ItemPowerMode getModeItem(int paramInt) {
        return modes.get(paramInt);
    }

    public void setModes(List<ItemPowerMode> paramArrayList) {
        // Replacing the reference and notifying is all a refresh needs; the old list is not
        // changed.
        modes = paramArrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.modes.size();
    }

    @Override
    public Object getItem(int paramInt) {
        return getModeItem(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        if (paramView == null) {
            paramView = View.inflate(this.context, R.layout.item_power_mode, null);
            // The holder is created only with a new row; recycled rows reuse the holder from their
            // tag.
            paramView.setTag(new ModeViewHolder(this, paramView));
        }
        ((ModeViewHolder) paramView.getTag()).bind(getModeItem(paramInt), paramInt);
        return paramView;
    }
}
