/*
 * Collects colour, alpha and overlay settings in a builder; create turns them into a
 * RippleDrawable and sets it as the view's foreground or background.
 */
package com.teltator.fastcharge.view;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

/**
 * Gives a view a touch ripple: RippleBuilder.with(view).color(c).alpha(a)...create(). The
 * platform ripple (API 21 and later) runs at its own pace, so the durations are accepted but not
 * used; older systems get no ripple.
 */
public class RippleBuilder {

    private final View view;
    private int color = Color.GRAY;
    private float alpha = 1f;
    private boolean overlay;

    private RippleBuilder(View view) {
        this.view = view;
    }

    public static RippleBuilder with(View view) {
        return new RippleBuilder(view);
    }

    public RippleBuilder color(int color) {
        this.color = color;
        return this;
    }

    public RippleBuilder alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * true draws the ripple over the view's content, false behind it in the background.
     */
    public RippleBuilder overlay(boolean overlay) {
        this.overlay = overlay;
        return this;
    }

    public RippleBuilder duration(int millis) {
        // Returns this only so call chains keep working.
        return this;
    }

    public RippleBuilder fadeDuration(int millis) {
        return this;
    }

    public void create() {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        // Keeps the RGB bits of color and puts alpha*255 in the top byte: color 0xFF336699 with
        // alpha 0.5 gives 0x7F336699.
        ColorStateList rippleColor = ColorStateList.valueOf((color & 0xffffff) | ((int) (alpha * 255) << 24));
        // The mask keeps the ripple inside the view's bounds.
        ColorDrawable mask = new ColorDrawable(Color.WHITE);
        // View.setForeground exists from API 23 on, so on 21 and 22 an overlay ripple goes to the
        // background instead.
        if (overlay && Build.VERSION.SDK_INT >= 23) {
            view.setForeground(new RippleDrawable(rippleColor, null, mask));
        } else {
            // The old background becomes the ripple's content, so it still shows; each create call
            // wraps whatever background is current.
            view.setBackground(new RippleDrawable(rippleColor, view.getBackground(), mask));
        }
    }
}
