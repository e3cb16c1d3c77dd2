/*
 * slideTo starts a Scroller from the current scroll to the target. computeScroll, called during
 * each draw, steps the scroll and invalidates until the Scroller is done.
 */
package com.teltator.fastcharge.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.teltator.fastcharge.R;

/**
 * Tab indicator: a bar under the first of two tabs. slideTo scrolls it smoothly, so a scroll x of
 * minus one tab width puts the bar under the second tab.
 */
public class SlidingView extends View {

    private final Paint paint = new Paint();
    private final Scroller scroller;

    public SlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        paint.setColor(getResources().getColor(R.color.tab_selected));
    }

    public void slideTo(int x, int y) {
        // startScroll takes distances, not end points, and uses the Scroller's default duration.
        scroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), y - getScrollY());
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar is half the view wide: at width 720 it covers 0 to 360, and slideTo(-360, 0)
        // shows it over 360 to 720.
        canvas.drawRect(0, 0, getWidth() / 2, getHeight(), paint);
    }
}
