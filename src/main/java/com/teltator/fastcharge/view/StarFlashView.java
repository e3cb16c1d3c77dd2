/*
 * startFlash runs an endless 1.2 s animator that moves phase from 0 to 1; each update invalidates,
 * and onDraw turns phase into a size and an opacity for each star. The animator field doubles as
 * the on/off flag, with null meaning stopped.
 */
package com.teltator.fastcharge.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Three twinkling four-point stars while flashing; nothing is drawn when stopped. Start and stop
 * may be called any number of times.
 */
public class StarFlashView extends View implements ValueAnimator.AnimatorUpdateListener {

    // Star centres as fractions of width and height: x0, y0, x1, y1, x2, y2.
    private static final float[] STARS = {0.25f, 0.35f, 0.7f, 0.25f, 0.5f, 0.75f};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float phase = 0f;
    private ValueAnimator animator;

    public StarFlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void startFlash() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this);
        animator.start();
    }

    public void stopFlash() {
        if (animator != null) {
            animator.cancel();
            // Clearing the field lets startFlash run again and makes onDraw draw nothing;
            // invalidate removes stars already on screen.
            animator = null;
        }
        invalidate();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        phase = (Float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator when the view leaves the window.
        stopFlash();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator == null) {
            return;
        }
        // A fifth of the shorter side, for example 40px in a 300 by 200 view.
        float size = Math.min(getWidth(), getHeight()) / 5f;
        for (int i = 0; i < 3; i++) {
            // Each star lights up and fades out once per cycle, a third of a cycle after the last.
            float glow = (float) Math.sin(Math.PI * ((phase + i / 3f) % 1f));
            // The radius runs from half to full size: 20 to 40px with a size of 40.
            float r = size * (0.5f + 0.5f * glow);
            float x = STARS[2 * i] * getWidth();
            float y = STARS[2 * i + 1] * getHeight();
            star.reset();
            // Points go up, right, down and left at distance r; each curve's control point is the
            // centre, which bends the sides inward.
            star.moveTo(x, y - r);
            star.quadTo(x, y, x + r, y);
            star.quadTo(x, y, x, y + r);
            star.quadTo(x, y, x - r, y);
            star.quadTo(x, y, x, y - r);
            paint.setAlpha((int) (255 * glow));
            canvas.drawPath(star, paint);
        }
    }
}
