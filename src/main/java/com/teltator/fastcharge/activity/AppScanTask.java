package com.teltator.fastcharge.activity;

import com.teltator.fastcharge.model.ItemGroup;
import com.teltator.fastcharge.model.RunningAppItem;

import java.util.ArrayList;
import java.util.List;

class AppScanTask implements java.lang.Runnable {

    final BatterySaverActivity outer;
    final BatterySaverActivity activity;
    AppScanTask(BatterySaverActivity outer, BatterySaverActivity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The batch path runs when group 0 is of type 0 but holds items. Its package names are
        // then saved and killing starts. Otherwise the scan moves on to the next item.
        if (activity.adapter2.getCard(0) != null
                && ((ItemGroup) activity.adapter2.getCard(0).getValue()).type == 0
                && ((ItemGroup) activity.adapter2.getCard(0).getValue()).items
                .size() > 0) {
            List<String> pnameList = new ArrayList<>();
            for (RunningAppItem parentItem : ((ItemGroup) activity.adapter2
                    .getCard(0).getValue()).items) {
                pnameList.add(parentItem.packageName);

            }
            // Both branches call markDailySave first, so every run of this task records it.
            activity.markDailySave();
            activity.saveCurrentList(pnameList);
            activity.killNextProcess();
        } else {
            activity.markDailySave();
            activity.processNextItem();
        }
    }
}
