/*
 * Maps a flat ListView position space onto sections, each made of one header row followed by that
 * section's items, so subclasses supply only per-section counts, views and data. getView, getItem,
 * getItemId and getItemViewType turn a flat position into a section index and an in-section index
 * by scanning section sizes linearly. Section count, item counts and scan results are kept in
 * sparse arrays, so subclasses must call notifyDataSetChanged or notifyDataSetInvalidated after
 * their data changes.
 */
package com.teltator.fastcharge.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltator.fastcharge.view.ItemHolder;
import com.teltator.fastcharge.view.OnChildClickListener;

abstract public class SectionedAdapter extends BaseAdapter implements ItemHolder {
    protected OnChildClickListener listener = null;
    /**
     * sectionCache and positionCache are keyed by flat position and itemCountCache by section
     * index; all stay valid only until the next notify call.
     */
    private SparseArray sectionCache;
    private SparseArray positionCache;
    private SparseArray itemCountCache;

    private int cachedCount;
    private int cachedSectionCount;

    private static int HEADER_TYPE = 0;
    private static int ITEM_TYPE = 1;

    public SectionedAdapter() {
        sectionCache = new SparseArray();
        positionCache = new SparseArray();
        itemCountCache = new SparseArray();
        // A value of -1 means not yet computed, because zero sections is a valid answer.
        cachedCount = -1;
        cachedSectionCount = -1;
    }

    private int getCachedSectionCount() {
        if (cachedSectionCount >= 0) {
            return cachedSectionCount;
        } else {
            cachedSectionCount = getSectionCount();
            return cachedSectionCount;
        }
    }

    /**
     * Asks the subclass for a section's size at most once between notify calls and reuses the
     * stored value after that.
     */
    private int getCachedItemCount(int section) {
        int itemCount;
        itemCount = 0;
        Integer integer = (Integer) itemCountCache.get(section);

        if (integer != null) {
            itemCount = integer;
        } else {
            itemCount = getItemCount(section);
            itemCountCache.put(section, itemCount);
        }

        return itemCount;
    }

    /**
     * Walks the sections, each spanning its item count plus one header row, until position falls
     * inside one, then returns position minus the section start minus one, so a header gives -1.
     * With sections of 2 and 3 items occupying rows 0-2 and 3-6, position 5 gives 5-3-1 = 1. A
     * position past the end matches nothing and returns 0 without being cached.
     */
    public int getPositionInSection(int position) {
        int result;
        int currentPosition;
        int sectionEnd;
        int sectionCount;

        currentPosition = 0;
        Integer integer = (Integer) positionCache.get(position);

        if (integer == null) {
            result = 0;
            sectionEnd = 0;
            sectionCount = getCachedSectionCount();

            for (int i = 0; i < sectionCount; i++) {
                sectionEnd = currentPosition + getCachedItemCount(i) + 1;

                if (position >= currentPosition
                        && position < sectionEnd) {
                    result = position - currentPosition - 1;
                    positionCache.put(position, result);
                    break;
                }

                currentPosition = sectionEnd;
            }
        } else {
            result = integer;
        }

        return result;
    }

    /**
     * Uses the same walk as getPositionInSection but returns the section index; in the example
     * above position 5 lies in section 1. Positions past the end return 0 uncached.
     */
    @Override
    public final int getSectionForPosition(int position) {
        int result = 0;

        int currentPosition = 0;
        Integer integer = (Integer) sectionCache.get(position);

        if (integer == null) {
            int sectionCount = getCachedSectionCount();

            for (int i = 0; i < sectionCount; i++) {
                int sectionEnd = currentPosition + getCachedItemCount(i) + 1;

                if (position >= currentPosition
                        && position < sectionEnd) {
                    result = i;
                    sectionCache.put(position, result);
                    break;
                }

                currentPosition = sectionEnd;
            }
        } else {
            result = integer;
        }

        return result;
    }

    /**
     * Headers sit at 0 and then at each earlier header plus that section's item count plus one;
     * the loop stops early once position is below the next header, because later headers only
     * grow. This result is not cached.
     */
    @Override
    public final boolean isHeaderPosition(int position) {
        boolean result = false;
        int currentPosition = 0;
        int sectionCount = getCachedSectionCount();

        for (int i = 0; i < sectionCount; i++) {
            if (position == currentPosition) {
                result = true;
                break;
            } else if (position < currentPosition) {
                break;
            }

            currentPosition += getCachedItemCount(i) + 1;
        }

        return result;
    }

    /**
     * An override must stay between 0 and getItemTypeCount() minus one, because header types start
     * at getItemTypeCount().
     */
    public int getItemViewTypeInSection(int section, int positionInSection) {
        return ITEM_TYPE;
    }

    // Header view types are numbered after the item view types
    @Override
    public final int getItemViewType(int position) {
        // With the defaults every header gets 2 + 0 = 2 and every item gets 1, both below
        // getViewTypeCount() of 3, as the list requires.
        return isHeaderPosition(position) ?
                getItemTypeCount() + getSectionViewType(getSectionForPosition(position))
                : getItemViewTypeInSection(getSectionForPosition(position), getPositionInSection(position));
    }

    /**
     * getItemViewType adds getItemTypeCount() to this value, so an override must stay below
     * getHeaderTypeCount().
     */
    @Override
    public int getSectionViewType(int section) {
        return HEADER_TYPE;
    }

    public int getItemTypeCount() {
        return 2;
    }

    public int getHeaderTypeCount() {
        return 1;
    }

    @Override
    public final int getViewTypeCount() {
        return getItemTypeCount() + getHeaderTypeCount(); // Item types (2) + header types (1) = 3
    }

    /**
     * Each section adds its item count plus one header row, so sizes 2 and 3 give 7; an empty
     * section still adds its header.
     */
    @Override
    public final int getCount() {
        int result = 0;
        int sectionCount = getCachedSectionCount();
        int itemCount;

        for (int i = 0; i < sectionCount; i++) {
            itemCount = getCachedItemCount(i);
            result += itemCount + 1;
        }

        cachedCount = result;

        return result;
    }

    public abstract int getItemCount(int section);

    public abstract int getSectionCount();

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    @Override
    public abstract View getHeaderView(int section, View convertView, ViewGroup parent);

    public abstract long getItemKey(int section, int position);

    public abstract Object getItemData(int section, int position);

    /**
     * Header positions reach here too with an in-section index of -1, so getItemData and
     * getItemKey must accept it.
     */
    @Override
    public final Object getItem(int position) {
        return getItemData(getSectionForPosition(position), getPositionInSection(position));
    }

    @Override
    public final long getItemId(int position) {
        return getItemKey(getSectionForPosition(position), getPositionInSection(position));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return isHeaderPosition(position) ?
                getHeaderView(getSectionForPosition(position), convertView, parent)
                : getItemView(getSectionForPosition(position), getPositionInSection(position), convertView, parent);
    }

    @Override
    public void notifyDataSetChanged() {
        // Every cache is cleared before observers are told, so the list's following getCount and
        // getView calls see the new section sizes.
        sectionCache.clear();
        positionCache.clear();
        itemCountCache.clear();
        cachedCount = -1;
        cachedSectionCount = -1;
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        sectionCache.clear();
        positionCache.clear();
        itemCountCache.clear();
        cachedCount = -1;
        cachedSectionCount = -1;
        super.notifyDataSetInvalidated();
    }
}
