package com.teltator.fastcharge.adapter;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltator.fastcharge.db.ItemPowerMode;

class ModeViewHolder {
    final ModeListAdapter adapter;
    private ImageView icon;
    private TextView title;
    private TextView summary;
    private TextView badge;
    private RelativeLayout container;

    public ModeViewHolder(ModeListAdapter adapterlistadapter, View view) {
        adapter = adapterlistadapter;
        this.icon = (ImageView) view.findViewById(2131362280);
        this.title = ((TextView) view.findViewById(2131362282));
        this.summary = ((TextView) view.findViewById(2131362283));
        this.badge = ((TextView) view.findViewById(2131362288));
        this.container = ((RelativeLayout) view.findViewById(2131362287));
    }

    /**
     * A null mode leaves the row untouched. Only ids 1 and 2 set icon and text, so any other id
     * keeps the recycled row's icon, title and summary. The badge is updated for every non-null
     * mode, and i is unused.
     */
    public void bind(ItemPowerMode itemMode, int i) {
        if (itemMode != null) {
            if (itemMode.id == 1L) {
                this.icon.setImageResource(2130837684);
                this.title.setText(2131427949);
                // For id 1, API level 19 and below get a different summary text than newer
                // releases.
                if (Build.VERSION.SDK_INT <= 19) {
                    this.summary.setText(2131427951);
                } else {
                    this.summary.setText(2131427952);
                }
            } else if (itemMode.id == 2L) {
                this.title.setText(2131427950);
                this.icon.setImageResource(2130837683);
                this.summary.setText(2131427953);
            }
            if (itemMode.isUsed) {
                this.badge.setBackgroundResource(2130837819);
            } else {
                this.badge.setBackgroundResource(2130837874);
            }
        }
    }
}
