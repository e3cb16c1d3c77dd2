/*
 * Runs after the rows are drawn: it finds the section of the top visible row, gets that section's
 * header from the adapter, measures and lays it out by hand at the list's width, and paints it on
 * top. header and headerSection carry the last header between frames, so it can be reused while
 * the section stays the same.
 */
package com.teltator.fastcharge.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the header of the topmost section pinned at its top when the adapter is an
 * ItemHolder. The next section's header pushes the pinned one up as it arrives.
 */
public class PinnedHeaderListView extends ListView {

    private View header;
    private int headerSection = -1;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // Positions in the wrapped adapter; list header views (addHeaderView) come first.
        int position = getFirstVisiblePosition() - getHeaderViewsCount();
        if (!(adapter instanceof ItemHolder) || position < 0 || position >= adapter.getCount()) {
            return;
        }
        ItemHolder holder = (ItemHolder) adapter;
        int section = holder.getSectionForPosition(position);
        // A view built for another section is not passed back, since the adapter may need a
        // different layout for it.
        header = holder.getHeaderView(section, section == headerSection ? header : null, this);
        headerSection = section;
        header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, getWidth(), header.getMeasuredHeight());

        int offset = 0;
        View next = getChildAt(1);
        // Child 1 is the row under the top one. Example: a header 48px high with the next header's
        // top at 30 gives an offset of -18, so the pinned header's bottom meets the next header.
        if (next != null && holder.isHeaderPosition(position + 1) && next.getTop() < header.getHeight()) {
            offset = next.getTop() - header.getHeight();
        }
        canvas.save();
        canvas.translate(0, offset);
        header.draw(canvas);
        canvas.restore();
    }
}
