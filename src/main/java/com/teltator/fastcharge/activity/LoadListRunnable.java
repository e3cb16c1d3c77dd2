/*
 * Builds BatterySaverActivity's item list from getRunningApps, then sends empty message 2 to the
 * activity's handler. Each run replaces items with a new list, so earlier entries are dropped.
 * When getRunningApps returns null or no apps, the list stays empty.
 */
package com.teltator.fastcharge.activity;

import com.teltator.fastcharge.model.CountItem;
import com.teltator.fastcharge.model.DefaultContainer;
import com.teltator.fastcharge.model.ItemGroup;
import com.teltator.fastcharge.model.Wrapper;

import java.util.ArrayList;
import java.util.List;

class LoadListRunnable implements Runnable {
    final BatterySaverActivity activity;

    LoadListRunnable(BatterySaverActivity batterysaveractivity) {
        activity = batterysaveractivity;
    }

    public void run() {
        activity.items = new ArrayList<DefaultContainer>();
        List appsItems = activity.getRunningApps();
        if (appsItems != null && appsItems.size() > 0) {
            // One container holds a CountItem with value 0, followed by a Wrapper around an
            // ItemGroup of the apps with type 0.
            DefaultContainer defaultContainer = new DefaultContainer();
            CountItem item = new CountItem();
            item.value = 0;
            defaultContainer.setValue(item);
            ItemGroup itemGroup = new ItemGroup();
            itemGroup.type = 0;
            itemGroup.items = appsItems;
            Wrapper wrapper = new Wrapper();
            wrapper.setValue(itemGroup);
            defaultContainer.addItem(wrapper);
            activity.items.add(defaultContainer);
        }
        // Sent in every case, including an empty list, and only after items is fully built.
        activity.handler.sendEmptyMessage(2);
    }
}
