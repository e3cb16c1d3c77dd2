/*
 * Runnable that reads the first card of the activity's adapter2 and picks one of two next steps on
 * BatterySaverActivity. For a type 0 group with items, it collects their package names, hands them
 * to saveCurrentList and calls killNextProcess. Otherwise it calls processNextItem. markDailySave
 * is called before either step.
 */
package com.teltator.fastcharge.activity;

import com.teltator.fastcharge.model.ItemGroup;
import com.teltator.fastcharge.model.RunningAppItem;

import java.util.ArrayList;
import java.util.List;

class AppScanRetryTask implements java.lang.Runnable {

    final BatterySaverActivity outer;
    final BatterySaverActivity activity;
    AppScanRetryTask(BatterySaverActivity outer, BatterySaverActivity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Same decision as AppScanTask. A type 0 group with items present saves the package names
        // and starts killing. Anything else advances to the next item.
        if (activity.adapter2.getCard(0) != null
                && ((ItemGroup) activity.adapter2.getCard(0).getValue()).type == 0
                && ((ItemGroup) activity.adapter2.getCard(0).getValue()).items
                .size() > 0) {
            // Package names are collected in the group's own item order, and duplicates are kept.
            List<String> pnameList = new ArrayList<>();
            for (RunningAppItem parentItem : ((ItemGroup) activity.adapter2
                    .getCard(0).getValue()).items) {
                pnameList.add(parentItem.packageName);

            }
            activity.markDailySave();
            activity.saveCurrentList(pnameList);
            activity.killNextProcess();
        } else {
            activity.markDailySave();
            activity.processNextItem();
        }
    }
}
