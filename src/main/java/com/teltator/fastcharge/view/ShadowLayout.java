/*
 * Paints a white rectangle with a shadow layer at each visible child's bounds, then lets the
 * children draw over it.
 */
package com.teltator.fastcharge.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * FrameLayout that draws a soft drop shadow behind each visible child. The shadow spreads into
 * the layout's padding, so it shows only where the children leave room around them.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The blur radius is 4dp and the downward offset is half that: 12px and 6px at density 3.
        float radius = 4 * getResources().getDisplayMetrics().density;
        shadowPaint.setColor(Color.WHITE);
        // The shadow colour is black at 0x40 alpha, about a quarter opaque.
        shadowPaint.setShadowLayer(radius, 0, radius / 2, 0x40000000);
        // Shadow layers on shapes are drawn by the software pipeline only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), shadowPaint);
            }
        }
        // Children are drawn after the rectangles, so they cover the white fill and only the
        // shadow around them stays visible.
        super.dispatchDraw(canvas);
    }
}
