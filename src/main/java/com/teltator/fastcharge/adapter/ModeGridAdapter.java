package com.teltator.fastcharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltator.fastcharge.model.ItemGroup;
import com.teltator.fastcharge.model.Wrapper;
import com.teltator.fastcharge.view.MyGridView;

import java.util.List;

/**
 * Flat variant of the mode list: each card is a Wrapper around an ItemGroup. Count 0 shows the
 * nested app grid, counts 1 to 6 show a titled row with a visible check element.
 */
public class ModeGridAdapter extends BaseAdapter {
    private Context context;
    private List cards;
    private ModeCardAdapter cardAdapter;

    public ModeCardAdapter getCardAdapter() {
        return cardAdapter;
    }

    public ModeGridAdapter(Context context, List items) {
        cardAdapter = null;
        this.context = context;
        cards = items;
    }

    /**
     * Returns null for a null list or a position past the end; a negative position still throws.
     * getView dereferences the result, so its position must be valid.
     */
    public Wrapper getCard(int position) {
        if (cards != null && position < cards.size()) {
            return (Wrapper) cards.get(position);
        }

        return null;
    }

    /**
     * Later cards shift down by one. Observers are not notified here.
     */
    public Wrapper removeCard(int paramInt) {
        Wrapper localWrapper = (Wrapper) cards.remove(paramInt);
        return localWrapper;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int paramInt) {
        return getCard(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        return 0L;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ItemGroup localItemGroup = (ItemGroup) getCard(paramInt).getValue();
        if (paramView == null) {
            paramView = ((LayoutInflater) paramViewGroup.getContext().getSystemService("layout_inflater")).inflate(2130903088, null);
        }

        // As in the expandable adapter, the card adapter is built from the first count-0 group
        // bound and reused afterwards.
        if (localItemGroup.count == 0) {
            View view = paramView.findViewById(2131362093);
            view.setVisibility(View.VISIBLE);
            paramView.findViewById(2131362096).setVisibility(View.GONE);
            MyGridView myGridView = ((MyGridView) paramView.findViewById(2131362094));
            if (cardAdapter == null) {
                cardAdapter = new ModeCardAdapter(context, localItemGroup.items);
            }
            myGridView.setAdapter(cardAdapter);
            paramView.findViewById(2131362095).setVisibility(View.GONE);
            // Visibilities are set explicitly in both branches because a recycled view may have
            // had these elements hidden by the other branch.
            paramView.findViewById(2131362103).setVisibility(View.VISIBLE);
            return paramView;
        }

        if (localItemGroup.count == 1 || localItemGroup.count == 2 || localItemGroup.count == 5
                || localItemGroup.count == 6 || localItemGroup.count == 4 || localItemGroup.count == 3) {
            paramView.findViewById(2131362095).setVisibility(View.GONE);
            paramView.findViewById(2131362102).setVisibility(View.GONE);
            paramView.findViewById(2131362093).setVisibility(View.GONE);
            paramView.findViewById(2131362096).setVisibility(View.VISIBLE);
            TextView title = (TextView) paramView.findViewById(2131362097);
            TextView summary = (TextView) paramView.findViewById(2131362098);
            View view4 = paramView.findViewById(2131362100);
            view4.setVisibility(View.GONE);
            TextView checkbox = (TextView) paramView.findViewById(2131362101);
            checkbox.setVisibility(View.VISIBLE);
            if (localItemGroup.checked) {
                checkbox.setBackgroundResource(2130837592);
            } else {
                checkbox.setBackgroundResource(2130837873);
            }

            switch (localItemGroup.count) {
                case 1:
                    title.setText(2131427411);
                    summary.setText(2131427412);
                    break;
                case 2:
                    title.setText(2131427403);
                    summary.setText(2131427404);
                    break;
                case 3:
                    title.setText(2131427409);
                    summary.setText(2131427410);
                    break;
                case 4:
                    title.setText(2131427405);
                    summary.setText(2131427406);
                    break;
                case 5:
                    title.setText(2131427401);
                    summary.setText(2131427402);
                    break;
                case 6:
                    title.setText(2131427407);
                    summary.setText(2131427408);
                    break;
            }
            paramView.findViewById(2131362103).setVisibility(View.VISIBLE);
            return paramView;
        }

        // Any other count returns the inflated or recycled view unchanged.
        return paramView;
    }
}
