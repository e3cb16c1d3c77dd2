/*
 * Holds the views of one power-mode row and fills them from an ItemPowerMode. Mode ids 1 and 2
 * each get their own icon, title and summary. Any other id keeps what a recycled row showed, while
 * the used badge is set for every non-null mode.
 */
package com.teltator.fastcharge.adapter;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltator.fastcharge.R;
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
        this.icon = (ImageView) view.findViewById(R.id.mode_icon);
        this.title = ((TextView) view.findViewById(R.id.mode_title));
        this.summary = ((TextView) view.findViewById(R.id.mode_summary));
        this.badge = ((TextView) view.findViewById(R.id.mode_badge));
        this.container = ((RelativeLayout) view.findViewById(R.id.mode_row));
    }

    public void bind(ItemPowerMode itemMode, int i) {
        // A null mode leaves the row exactly as it was.
        if (itemMode != null) {
            if (itemMode.id == 1L) {
                this.icon.setImageResource(R.drawable.ic_mode_prolong);
                this.title.setText(R.string.prolong);
                // API level 19 and below get the alternate prolong description; later levels get
                // the standard one.
                if (Build.VERSION.SDK_INT <= 19) {
                    this.summary.setText(R.string.prolong_desc_2);
                } else {
                    this.summary.setText(R.string.prolong_desc);
                }
            } else if (itemMode.id == 2L) {
                this.title.setText(R.string.default_mode);
                this.icon.setImageResource(R.drawable.ic_mode_default);
                this.summary.setText(R.string.default_mode_desc);
            }
            // The badge background is picked on every bind because a recycled row may carry the
            // other state.
            if (itemMode.isUsed) {
                this.badge.setBackgroundResource(R.drawable.mode_badge_used);
            } else {
                this.badge.setBackgroundResource(R.drawable.mode_badge_unused);
            }
        }
    }
}
