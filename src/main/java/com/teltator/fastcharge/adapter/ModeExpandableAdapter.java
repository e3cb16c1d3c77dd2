/*
 * Binds a sectioned list of battery-saver cards, where each section is a DefaultContainer and its
 * CountItem value picks the kind: value 0 is an app section whose card holds a nested icon grid,
 * and value 1 is a section of setting rows. Headers and cards may be recycled, so each bind resets
 * the visibilities its kind needs. The adapter remembers the last grid row, grid view and grid
 * adapter it bound, so animateIn and refreshGrid depend on an app card having been bound first.
 * getFirstGroupItems flattens the sections into one card list.
 */
package com.teltator.fastcharge.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.model.CountItem;
import com.teltator.fastcharge.model.DefaultContainer;
import com.teltator.fastcharge.model.ItemGroup;
import com.teltator.fastcharge.model.Wrapper;
import com.teltator.fastcharge.view.MyGridView;
import com.teltator.fastcharge.view.OnChildClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ModeExpandableAdapter extends SectionedAdapter {
    /**
     * Each element is a DefaultContainer. The caller's list is kept by reference, so later changes
     * to it show here.
     */
    private List sections;
    private MyGridView gridView;
    private Context context;
    /**
     * Built from the first app group bound and reused for every grid after that.
     */
    private ModeCardAdapter gridAdapter = null;
    private View headerView;
    private LinearLayout layout;
    /**
     * Size of the app group's item list, as read when an app header was last bound.
     */
    private int childCount;

    public ModeExpandableAdapter(Context context, ArrayList<DefaultContainer> arraylist) {
        this.context = context;
        sections = arraylist;
    }

    @Override
    public int getGroupTypeCount() {
        return 0;
    }

    @Override
    public int getItemCount(int i) {
        // The count comes straight from the container's item list; a section index out of range
        // throws, as List.get does.
        return ((DefaultContainer) sections.get(i)).getItems().size();
    }

    @Override
    public Object getItemData(int i, int j) {
        // Item index -1 stands for the section container itself; getItemView and getHeaderView use
        // it to read the section's CountItem.
        if (j == -1)
            return sections.get(i);
        return ((DefaultContainer) sections.get(i)).getItems().get(j);
    }

    @Override
    public long getItemKey(int i, int j) {
        return 0L;
    }

    @Override
    public View getItemView(int i, int j, View view, ViewGroup viewgroup) {
        DefaultContainer data = (DefaultContainer) getItemData(i, -1);
        // Every item must be a Wrapper around an ItemGroup, or the casts here throw.
        ItemGroup itemGroup = (ItemGroup) ((Wrapper) getItemData(i, j)).getValue();
        if (view == null) {
            LayoutInflater layoutinflater = (LayoutInflater) viewgroup.getContext().getSystemService("layout_inflater");
            view = layoutinflater.inflate(R.layout.item_saver_card, null);
        }
        // The bottom space is hidden up front for every card, and neither branch below shows it
        // again.
        view.findViewById(R.id.card_bottom_space).setVisibility(View.GONE);
        if (((CountItem) data.getValue()).value == 0) {
            // Holds the most recently bound grid row, so animateIn can fade it in later. A row
            // recycled from a setting card comes with it hidden.
            layout = ((LinearLayout) view.findViewById(R.id.card_grid_layout));
            layout.setVisibility(View.VISIBLE);
            view.findViewById(R.id.card_setting_layout).setVisibility(View.GONE);

            // Only the first app group ever bound supplies grid data. For example, if app section
            // A is bound and then app section B, the grid still shows A's items.
            if (gridAdapter == null) {
                gridAdapter = new ModeCardAdapter(context, itemGroup.items);
            }
            gridView = ((MyGridView) view.findViewById(R.id.card_grid));
            // Setting the adapter on each bind attaches the shared grid adapter to whatever grid
            // view the recycled card holds.
            gridView.setAdapter(gridAdapter);
            view.findViewById(R.id.card_top_divider).setVisibility(View.GONE);
        }
        // Setting rows hide both dividers, the grid, the setting layout and the check element.
        // Their title and summary are then filled from the group type.
        if (((CountItem) data.getValue()).value == 1) {
            view.findViewById(R.id.card_top_divider).setVisibility(View.GONE);
            view.findViewById(R.id.card_bottom_divider).setVisibility(View.GONE);
            view.findViewById(R.id.card_grid_layout).setVisibility(View.GONE);
            view.findViewById(R.id.card_setting_layout).setVisibility(View.GONE);
            TextView title = (TextView) view.findViewById(R.id.card_title);
            TextView summary = (TextView) view.findViewById(R.id.card_summary);
            view.findViewById(R.id.card_extra).setVisibility(View.GONE);
            View view1 = view.findViewById(R.id.card_setting_row);
            // ModeCheckClickListener reads this ItemGroup tag on click; a new listener is attached
            // on every bind.
            view1.setTag(itemGroup);
            view1.setOnClickListener(new ModeCheckClickListener(this, this));
            TextView checkBox = (TextView) view.findViewById(R.id.card_check);
            checkBox.setVisibility(View.GONE);
            // The drawable follows the checked flag even while the element is hidden.
            if (itemGroup.checked) {
                checkBox.setBackgroundResource(R.drawable.check_on);
            } else {
                checkBox.setBackgroundResource(R.drawable.check_off);
            }

            // Types 1 to 6 pick the wifi, bluetooth, timeout, brightness, autosync and mobile data
            // strings. Any other type leaves the recycled view's text as it was.
            switch (itemGroup.type) {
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

            // With 3 items, j == 0 matches this check and j == 2 matches the next one, while j ==
            // 1 matches neither.
            if (j == 0) {
                view.findViewById(R.id.card_top_divider).setVisibility(View.GONE);
            }

            if (j == getItemCount(i) - 1) {
                view.findViewById(R.id.card_bottom_divider).setVisibility(View.GONE);
                view.findViewById(R.id.card_bottom_space).setVisibility(View.GONE);
            }
        }

        return view;
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup viewgroup) {
        DefaultContainer defaultcontainer = (DefaultContainer) getItemData(position, -1);
        CountItem item = (CountItem) defaultcontainer.getValue();

        if (view == null) {
            view = ((LayoutInflater) viewgroup.getContext().getSystemService("layout_inflater")).inflate(R.layout.item_saver_header, null);
            // Only a freshly inflated header is recorded here; recycled headers leave headerView
            // unchanged.
            headerView = view;
        }
        if (item.value == 0) {
            // A header recycled from a value-1 section comes hidden.
            ((LinearLayout) view.findViewById(R.id.section_header)).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.section_title)).setText(R.string.consumption_apps);
            TextView textView = (TextView) view.findViewById(R.id.section_count);
            // The count is read from the app section's first card, so an app section with no items
            // throws here.
            ItemGroup group = (ItemGroup) ((Wrapper) defaultcontainer.getItems().get(0)).getValue();
            childCount = group.items.size();
            ((ImageView) view.findViewById(R.id.section_icon)).setImageResource(R.drawable.ic_consumption_apps);
        }
        // Setting sections get no visible header, so their rows follow directly after the previous
        // section.
        if (item.value == 1) {
            ((LinearLayout) view.findViewById(R.id.section_header)).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public int getSectionViewType(int section) {
        // Every section reports view type 0, so app and setting headers recycle into each other;
        // that is why both branches above reset the header's visibility.
        return 0;
    }

    @Override
    public OnChildClickListener getStubAdapter() {
        return null;
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    /**
     * Once a value-0 row has been bound, it fades from 0 to 1 over 2000 ms, and when the fade ends
     * message 3 is posted 500 ms later. With no such row (setting cards only) it sends message 4.
     */
    public void animateIn(final Handler handler) {
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
            // ObjectAnimator builds the setter name from the property name, so "Alpha" reaches the
            // view's setAlpha.
            ObjectAnimator animator = ObjectAnimator.ofFloat(layout, "Alpha", new float[]{0.0F, 1.0F});
            animator.setDuration(2000L);
            animator.start();
            animator.addListener(new AnimationEndListener(this, handler));
        } else {
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * Builds a 300 ms exit effect for each grid cell: it fades from 1 to 0, turns 180 degrees
     * around the cell's centre and slides down by half the cell's height. Fill-after keeps each
     * cell at its end state. A delay of 0.5 is half the duration, so each cell starts 150 ms after
     * its neighbour, with reverse order starting at the last cell.
     */
    protected LayoutAnimationController createLayoutAnimation() {
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(300);
        set.addAnimation(animation);

        animation = new RotateAnimation(0F, 180F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(300);
        set.addAnimation(animation);

        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(300);
        set.addAnimation(animation);
        set.setFillAfter(true);

        LayoutAnimationController layoutanimationcontroller = new LayoutAnimationController(set, 0.5F);
        layoutanimationcontroller.setOrder(LayoutAnimationController.ORDER_REVERSE);
        return layoutanimationcontroller;
    }

    /**
     * Resets the same adapter so the grid lays out its cells again under the new layout animation,
     * then posts message 4 after 1500 ms. A grid must have been bound first.
     */
    public void refreshGrid(Handler handler1) {
        gridView.setLayoutAnimation(createLayoutAnimation());
        gridView.setAdapter(gridAdapter);
        handler1.sendEmptyMessageDelayed(4, 1500L);
    }

    // True when there are no sections.
    public boolean hasNoSections() {
        return sections == null || sections.size() == 0;
    }

    /**
     * Collects the first Wrapper of every section whose value is 0 (the app group; such a section
     * must have at least one item), then every setting card of the other sections.
     */
    public List getFirstGroupItems() {
        ArrayList list = new ArrayList();
        Iterator iterator = sections.iterator();

        while (iterator.hasNext()) {
            DefaultContainer defaultcontainer = (DefaultContainer) iterator.next();
            if (((CountItem) defaultcontainer.getValue()).value == 0) {
                // Example: sections [app with 1 card, settings with 4 cards] give 5 Wrappers, with
                // the app card first.
                list.add((Wrapper) defaultcontainer.getItems().get(0));
            } else {
                list.addAll(defaultcontainer.getItems());
            }
        }

        return list;
    }
}
