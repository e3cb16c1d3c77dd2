/*
 * Drives the battery saver screen through a chain of messages on the activity's handler. Message 2
 * gathers save actions into the activity's item list and sends 1. Message 1 builds the list
 * adapter, then either finishes the activity or shows the result and schedules 5. Message 5 stops
 * animations and binds the process handler. Message 3 switches the title to the optimizing text,
 * and 4 sets the activity's flags and shows the result list; all state lives in activity fields.
 */
package com.teltator.fastcharge.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.adapter.ModeExpandableAdapter;
import com.teltator.fastcharge.model.CountItem;
import com.teltator.fastcharge.model.DefaultContainer;
import com.teltator.fastcharge.model.ItemGroup;
import com.teltator.fastcharge.model.Wrapper;

import java.util.List;

class BatterySaverHandler extends Handler {
    final BatterySaverActivity activity;

    BatterySaverHandler(BatterySaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Delayed messages, such as 5 after 3000 ms, can arrive after finish(); returning here
        // keeps them from touching views of a finishing activity.
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 2: {
                List<ItemGroup> protectActions = activity.buildSaveActions();
                // A null or empty list adds no group, so items may stay empty and message 1 then
                // finishes the activity.
                if ((protectActions != null) && (protectActions.size() > 0)) {
                    // One group whose value is a CountItem set to 1 and whose children each wrap
                    // one ItemGroup; with 3 actions it holds 3 wrappers.
                    DefaultContainer gproup = new DefaultContainer();
                    CountItem count = new CountItem();
                    gproup.setValue(count);
                    count.value = 1;
                    for (ItemGroup group : protectActions) {
                        new Wrapper();
                        Wrapper item = new Wrapper();
                        item.setValue(group);
                        gproup.addItem(item);
                    }
                    activity.items.add(gproup);
                }
                // Sent whether or not actions were found, so message 1 always runs next and
                // handles the empty case.
                activity.handler.sendEmptyMessage(1);
            }
            break;
            case 1:
                activity.adapter = new ModeExpandableAdapter(activity, activity.items);
                activity.listView.setAdapter(activity.adapter);
                // Finishes at once when hasNoSections() is true or there are no items.
                // Otherwise it shows the result and sends message 5 after 3000 ms.
                if ((activity.adapter.hasNoSections() || activity.items.size() == 0)) {
                    activity.finishWithResult();
                } else {
                    try {
                        activity.showResult();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.handler.sendEmptyMessageDelayed(
                            5, 3000);
                }
                break;
            case 5:
                activity.stopAnimations();
                activity.bindProcessHandler();
                break;
            case 3:
                TextView title = (TextView) activity.findViewById(R.id.title);
                title.setText(activity.getResources().getString(
                        R.string.In_optimization));
                activity.adapter.refreshGrid(
                        activity.handler);
                break;
            case 4:
                activity.isRetry = true;
                activity.isUsageGranted = true;
                activity.isFinished = true;
                activity.showResultList();
                break;
        }
    }
}
