package com.teltator.fastcharge.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.teltator.fastcharge.R;

import java.util.Random;

/**
 * While animationStarted is true, draws ten copies of a bitmap moving down the view, each with its own
 * random scale, speed, alpha and delay.
 */
public class CoolingView extends View {

    private Tagged callback;
    public Bitmap bitmap = null;
    public boolean animationStarted = false;
    boolean visible = false;
    private float[] scales = new float[10];
    private long[] durations = new long[10];
    private float[] alphas = new float[10];
    private long[] delays = new long[10];
    private int[] offsets = new int[10];
    private Matrix[] matrices = new Matrix[10];
    private Paint[] paints = new Paint[10];
    private ValueAnimator[] animators = new ValueAnimator[10];
    private Random random = null;
    public boolean animationPending = false;

    public CoolingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        random = new Random();
        Resources res = context.getResources();
        bitmap = BitmapFactory.decodeResource(res, R.drawable.freeze_bg);
    }

    public long getAnimationDuration() {
        return 3000;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();

        // Randomisation runs on the first frame after animationPending is set while animationStarted is true. It then
        // clears animationPending, so later frames reuse the same values. animationStarted must not be set
        // before a reset pass has created the animators.
        if (animationPending && animationStarted) {
            // Columns are width/11 apart, so the last copy starts at 9/11 of the width.
            int gap = w / 11;
            for (int i = 0; i < 10; i++) {
                float val = random.nextFloat();

                // One random value drives every property, so bigger copies are also slower and
                // more opaque. Delay plus duration never exceeds 3000 ms, e.g. 0.5 gives 1800 ms
                // after a 600 ms delay.
                scales[i] = 0.2f + 0.7f * val;
                durations[i] = (long) (600 + 2400 * val);
                alphas[i] = 0.2f + 0.8f * val;
                delays[i] = (long) (val * (3000L - durations[i]));
                offsets[i] = i * gap;

                if (matrices[i] == null)
                    matrices[i] = new Matrix();

                if (paints[i] == null) {
                    paints[i] = new Paint();
                }
                paints[i].setAlpha((int) (255 * alphas[i]));

                matrices[i].reset();
                matrices[i].setScale(scales[i], scales[i]);

                animators[i] = ValueAnimator.ofInt(0, h);
                animators[i].setDuration(durations[i]);
                animators[i].setStartDelay(delays[i]);
                animators[i].start();
            }

            animationPending = false;
        }

        // Only running animators are drawn. invalidate requests the next frame for as long as
        // animationStarted stays true.
        if (animationStarted) {
            for (int i = 0; i < 10; i++) {
                if (animators[i].isRunning()) {
                    int value = (Integer) animators[i].getAnimatedValue();
                    canvas.save();
                    canvas.translate(offsets[i], value);
                    canvas.drawBitmap(bitmap, matrices[i], paints[i]);
                    canvas.restore();
                }
            }
            invalidate();
        }
    }

    public void setCallback(Tagged callback) {
        this.callback = callback;
    }
}
