/*
 * startScan stores the status and callback, registers the pre-draw listener and starts a frame
 * loop on the main thread. The loop drives the animation by hand instead of attaching it to the
 * view: each run call advances it to the current time, and the loop stops when it ends. onDraw
 * splits the picture at lineY, draws each bitmap on its own side of the split, and draws the ring
 * and the line at that height.
 */
package com.teltator.fastcharge.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

/**
 * A scan line sweeps up over the phone picture; above the line the picture still shows
 * "scanning", below it the result. ScanViewPreDrawListener loads the bitmaps and places the rects
 * once the view has a size; ScanLineAnimation moves the line. When the sweep ends the callback is
 * told.
 */
public class ScanningView extends View implements Runnable, Animation.AnimationListener {

    static final long SCAN_TIME = 3000;
    /**
     * About 60 frames a second: 1000 / 16 = 62.5.
     */
    static final long FRAME_TIME = 16;

    boolean laidOut = false;
    int viewWidth;
    int viewHeight;
    int status;
    Bitmap topBitmap;
    Bitmap bottomBitmap;
    Bitmap ringBitmap;
    Bitmap scanBitmap;
    Rect clipRect;
    final Rect viewRect = new Rect();
    final Rect topRect = new Rect();
    final Rect scanRect = new Rect();
    final Rect bottomRect = new Rect();
    final Rect ringRect = new Rect();
    float lineTop;
    float lineHeight;
    float lineY;
    final Paint basePaint = new Paint();
    final Paint paint = new Paint();
    final Paint linePaint = new Paint();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reused for every frame, so the loop allocates nothing.
     */
    private final Transformation transformation = new Transformation();
    private ScanLineAnimation scanLine;
    private CoolingCallback callback;

    public ScanningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startScan(int status, Context context, CoolingCallback callback) {
        this.status = status;
        this.callback = callback;
        getViewTreeObserver().addOnPreDrawListener(new ScanViewPreDrawListener(this, context, 0, 0));
        scanLine = new ScanLineAnimation(this);
        scanLine.setDuration(SCAN_TIME);
        scanLine.setAnimationListener(this);
        // The animation's start time is unset, so its 3000 ms count from the first run call, not
        // from here.
        handler.post(this);
    }

    /**
     * Places r, keeping its size, in the centre of container.
     */
    void layoutRect(Rect r, Rect container) {
        // Uses integer halves: a container centre of 200 and a width of 101 give left 150.
        r.offsetTo(container.centerX() - r.width() / 2, container.centerY() - r.height() / 2);
    }

    /**
     * One frame of the sweep; repeats until the animation has ended.
     */
    @Override
    public void run() {
        // getTransformation also fires the listener, so onAnimationEnd runs inside the last call,
        // which then returns false.
        if (scanLine.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation)) {
            handler.postDelayed(this, FRAME_TIME);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        callback.onCoolingDone();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // A screen that is left before the scan ends gets no callback.
        handler.removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // clipRect and the bitmaps start null, so nothing is drawn until laidOut is set.
        if (!laidOut) {
            return;
        }
        canvas.save();
        // lineY is cut to whole pixels, and the bottom clip starts at the same value, so the two
        // halves meet with no gap; for example, 250.7 splits at 250.
        clipRect.set(0, 0, viewWidth, (int) lineY);
        canvas.clipRect(clipRect);
        canvas.drawBitmap(topBitmap, null, topRect, paint);
        canvas.restore();

        canvas.save();
        clipRect.set(0, (int) lineY, viewWidth, viewHeight);
        canvas.clipRect(clipRect);
        canvas.drawBitmap(bottomBitmap, null, bottomRect, paint);
        canvas.restore();

        // The ring glows along the line.
        ringRect.offsetTo(0, (int) lineY - ringRect.height() / 2);
        // ringRect sits at the left edge, centred on the line: a 40px ring at lineY 300 spans 280
        // to 320.
        canvas.drawBitmap(ringBitmap, null, ringRect, paint);
        canvas.drawLine(scanRect.left, lineY, scanRect.right, lineY, linePaint);
    }
}
