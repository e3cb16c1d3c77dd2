/*
 * Lets a list map rows to sections and build a header view for any section, reusing a given view
 * where it can.
 */
package com.teltator.fastcharge.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sectioned adapter contract read by PinnedHeaderListView to pin the current section's header.
 */
public interface ItemHolder {

    public int getSectionForPosition(int position);

    /**
     * Asked about the row just below the top one, to decide when the pinned header is pushed up.
     */
    public boolean isHeaderPosition(int position);

    public int getSectionViewType(int section);

    public View getHeaderView(int section, View convertView, ViewGroup parent);

    public int getGroupTypeCount();

    public OnChildClickListener getStubAdapter();
}
