/*
 * Performs a scanning view's one-time setup on the first pre-draw pass that has a usable size. It
 * settles the view dimensions, decodes and scales the bitmaps, places their rectangles, sizes the
 * view to its parent and prepares the paints. The view's laidOut flag gates the work, so later
 * passes do nothing. A pass with a zero or negative size leaves the flag unset and tries again
 * next time. Every pass returns true, so drawing proceeds.
 */
package com.teltator.fastcharge.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.teltator.fastcharge.R;
import com.teltator.fastcharge.util.DebugLog;

public class ScanViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final ScanningView view;
    final int height;
    final int width;
    Context context;

    public ScanViewPreDrawListener(ScanningView v, Context c, int h, int w) {

        view = v;
        height = h;
        width = w;
        context = c;
    }


    /**
     * Decodes a drawable resource scaled to exactly w by h when both are nonzero, otherwise at its
     * natural size; an id of -1 returns null.
     */
    private Bitmap decodeScaled(int id, int w, int h) {
        Bitmap bitmap = null;

        if (id != -1) {
            if ((w != 0) && (h != 0)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(view.getResources(), id, options);
                options.inJustDecodeBounds = false;
                // outWidth and outHeight are outputs of decoding, so the exact w by h size comes
                // from createScaledBitmap below.
                options.outWidth = w;
                options.outHeight = h;
                DebugLog.logMessage("outWidth:" + options.outWidth + "outHeight:" + options.outHeight);
                Bitmap temp = BitmapFactory.decodeResource(view.getResources(), id, options);
                bitmap = Bitmap.createScaledBitmap(temp, w, h, true);
                // createScaledBitmap can return the source itself when the sizes already match;
                // recycling only a distinct copy keeps the returned bitmap usable.
                if (bitmap != temp) {
                    temp.recycle();
                }
            } else {
                try {
                    bitmap = BitmapFactory.decodeResource(view.getResources(), id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    @Override
    public boolean onPreDraw() {
        if (view.laidOut == false) {

            // Sizes given at construction are used when both are nonzero; otherwise the measured
            // size is used.
            if ((height == 0) || width == 0) {
                view.viewHeight = view.getMeasuredHeight();
                view.viewWidth = view.getMeasuredWidth();

            } else {
                view.viewHeight = height;
                view.viewWidth = width;
            }

            // Not measured yet: skip setup and retry on the next pass, since laidOut stays false.
            if (view.viewHeight <= 0 || view.viewWidth <= 0) {
                return true;
            }

            // Top and scan images are scaled to the view's current width less 120 pixels by its
            // full height, using getWidth and getHeight rather than the viewWidth and viewHeight
            // chosen above.
            view.topBitmap = decodeScaled(R.drawable.selector_scanning, view.getWidth() - 120, view.getHeight());
            if (view.status == 2) {
                DebugLog.logMessage("STATUS_NEED_OPT");
                view.bottomBitmap = decodeScaled(R.drawable.selector_need_opt, view.getWidth() - 120, view.getHeight());
            } else {
                DebugLog.logMessage("NOT STATUS_NEED_OPT");
                view.bottomBitmap = decodeScaled(R.drawable.selector_need_opt, view.getWidth() - 120, view.getHeight());
            }
            // The ring image is decoded at natural size, then replaced by the result of
            // AnimatedRing.createRing.
            view.ringBitmap = decodeScaled(R.drawable.bg_circle_subring, 0, 0);
            view.ringBitmap = AnimatedRing.createRing(view.ringBitmap);

            view.scanBitmap = decodeScaled(
                    R.drawable.selector_scanning,
                    view.getWidth() - 120,
                    view.getHeight()
            );

            view.clipRect = new Rect(0, 0, view.viewWidth, view.viewHeight);

            view.viewRect.set(0, 0, view.viewWidth, view.viewHeight);

            view.topRect.set(0, 0, view.topBitmap.getWidth(), view.topBitmap.getHeight());
            view.scanRect.set(0, 0, view.scanBitmap.getWidth(), view.scanBitmap.getHeight());
            view.bottomRect.set(0, 0, view.bottomBitmap.getWidth(), view.bottomBitmap.getHeight());

            // The ring rect spans the full view width but only the ring bitmap's height.
            view.ringRect.set(0, 0, view.viewWidth, view.ringBitmap.getHeight());

            view.layoutRect(view.topRect, view.viewRect);
            view.layoutRect(view.bottomRect, view.viewRect);
            view.layoutRect(view.scanRect, view.viewRect);
            // The line starts at the bottom of the placed top rect, matching ScanLineAnimation at
            // time 0, which then moves it up to lineTop.
            view.lineTop = view.topRect.top;
            view.lineHeight = view.topRect.bottom - view.topRect.top;
            view.lineY = view.lineTop + view.lineHeight;

            // Resizes the view to its parent's measured size; this needs the parent to be a
            // ViewGroup that has already been measured.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            ViewGroup parent = (ViewGroup) view.getParent();
            layoutParams.width = parent.getMeasuredWidth() ;
            layoutParams.height = parent.getMeasuredHeight();
            view.setLayoutParams(layoutParams);

            // Marks setup as done so that later passes skip straight to returning true.
            view.laidOut = true;

            view.basePaint.setAntiAlias(true);
            view.paint.set(view.basePaint);

            view.linePaint.setAntiAlias(true);
            view.linePaint.setStrokeWidth(4f);
            // An ARGB color: white with alpha 0x77, about 47 percent opaque.
            view.linePaint.setColor(0x77ffffff);
            view.linePaint.setStyle(Paint.Style.FILL);

            return true;
        } else {
            return true;
        }
    }

}
