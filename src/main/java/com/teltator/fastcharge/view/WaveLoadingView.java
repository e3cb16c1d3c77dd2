/*
 * The setters store a value and invalidate. startAnimation runs an endless 1.5 s animator that
 * moves phase from 0 to 1, shifting the wave one wavelength per cycle. onDraw clips to the circle
 * or rectangle, tints it faintly, then fills a wave polygon from the surface line down to the
 * bottom.
 */
package com.teltator.fastcharge.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Fills its shape with water up to a percentage. The surface is a sine wave that moves sideways
 * while animating. Start and stop may be called any number of times.
 */
public class WaveLoadingView extends View implements ValueAnimator.AnimatorUpdateListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shapePath = new Path();
    private final Path wavePath = new Path();
    private WaveShape shape = WaveShape.CIRCLE;
    private int waveColor = 0x80ffffff;
    private int progress = 0;
    // Wave height in percent of the view height.
    private int ratio = 5;
    // Horizontal wave offset, as a fraction of one wavelength (= the view width).
    private float phase = 0f;
    private ValueAnimator animator;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeType(WaveShape shape) {
        this.shape = shape;
        invalidate();
    }

    public void setWaveColor(int color) {
        waveColor = color;
        invalidate();
    }

    /**
     * Battery level, 0 to 100.
     */
    public void setProgressValue(int percent) {
        // Out-of-range values are clamped: 120 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
        invalidate();
    }

    public void startAnimation() {
        if (isAnimating()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this);
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            // phase is kept, so the wave freezes where it stopped.
            animator = null;
        }
    }

    public boolean isAnimating() {
        return animator != null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        phase = (Float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator when the view leaves the window.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        shapePath.reset();
        if (shape == WaveShape.CIRCLE) {
            shapePath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            // Any shape other than CIRCLE is drawn as the full rectangle.
            shapePath.addRect(0, 0, w, h, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(shapePath);

        // The empty part of the shape in a faint tint of the wave colour.
        paint.setColor(waveColor);
        // setAlpha replaces the colour's own alpha, so the tint is always 40 of 255.
        paint.setAlpha(40);
        canvas.drawPath(shapePath, paint);

        // Height of the still surface from the top: h 200 at progress 75 gives 50.
        float level = h * (100 - progress) / 100f;
        // With ratio 5 and h 200, the surface swings 10px up and down, here between 40 and 60.
        float amplitude = h * ratio / 100f;
        wavePath.reset();
        wavePath.moveTo(0, h);
        // Draws 41 points, one sine period across the width, then goes down to the bottom right
        // and closes into a filled shape.
        for (int i = 0; i <= 40; i++) {
            // A phase of 0.25 shifts the wave by a quarter wavelength.
            double angle = 2 * Math.PI * (i / 40f + phase);
            wavePath.lineTo(w * i / 40f, level + amplitude * (float) Math.sin(angle));
        }
        wavePath.lineTo(w, h);
        wavePath.close();
        // Setting the colour again restores waveColor's own alpha after the 40 used above.
        paint.setColor(waveColor);
        canvas.drawPath(wavePath, paint);
        canvas.restore();
    }
}
