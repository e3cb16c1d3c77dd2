/*
 * Flips the checked flag of the ItemGroup stored as the clicked view's tag, and swaps the check
 * drawable to match.
 */
package com.teltator.fastcharge.adapter;

import android.view.View;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.model.ItemGroup;

class ModeCheckClickListener implements View.OnClickListener {
    final ModeExpandableAdapter owner;
    final ModeExpandableAdapter adapter;

    ModeCheckClickListener(ModeExpandableAdapter adapter, ModeExpandableAdapter expandableadapter) {
        owner = adapter;
        this.adapter = expandableadapter;
    }

    @Override
    public void onClick(View view) {
        // The view must carry an ItemGroup tag, as the expandable adapter sets on setting rows.
        // The early return keeps the off drawable from replacing the on one.
        ItemGroup group = (ItemGroup) view.getTag();
        group.checked = !group.checked;
        if (group.checked) {
            view.findViewById(R.id.card_check).setBackgroundResource(R.drawable.check_on);
            return;
        }

        view.findViewById(R.id.card_check).setBackgroundResource(R.drawable.check_off);
    }
}
