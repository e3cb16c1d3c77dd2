/*
 * Serves a list of fragments to a view pager, one page per element. The Context argument is
 * accepted but not stored.
 */
package com.teltator.fastcharge.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ModePagerAdapter extends FragmentPagerAdapter {
    private List fragments;

    public ModePagerAdapter(FragmentManager fragmentManager, List list, Context context) {
        super(fragmentManager);
        fragments = list;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
    @Override
    public Fragment getItem(int index) {
        return (Fragment) fragments.get(index);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that every page has moved, so each notifyDataSetChanged
        // makes it drop and set up its current pages again.
        return POSITION_NONE;
    }
}
