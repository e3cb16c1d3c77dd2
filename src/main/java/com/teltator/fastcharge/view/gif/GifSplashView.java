/*
 * Decodes a raw GIF resource into an android.graphics.Movie, sizes the view to the movie, and
 * redraws itself on every frame while playing. setGifImage must come first: it resets the clock
 * and turns playback on only when decoding gave a movie. onDraw then maps elapsed uptime onto the
 * movie's timeline and invalidates itself to ask for the next frame. stop and release only clear
 * the playing flag, and release also drops the movie, so the redraw loop ends after the next draw.
 */
package com.teltator.fastcharge.view.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF from the resources in a loop, at its own size, until stopped.
 */
public class GifSplashView extends View {

    private Movie movie;
    /**
     * Uptime in ms of the first frame drawn after setGifImage; 0 means not started yet, and onDraw
     * fills it in.
     */
    private long startTime;
    /**
     * Last position in the movie, in ms; it is kept after stop, so the frozen frame is redrawn at
     * that position.
     */
    private int time;
    private boolean playing;

    public GifSplashView(Context context) {
        super(context);
        // Movie draws through the software pipeline only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setGifImage(int resId) {
        InputStream in = getResources().openRawResource(resId);
        // Movie.decodeStream returns null for data it cannot decode, in which case playing stays
        // false and the view measures 0 by 0.
        movie = Movie.decodeStream(in);
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        startTime = 0;
        playing = movie != null;
        // The new movie changes the size onMeasure reports, so a relayout is needed as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Movie decodes the whole GIF at once, so the first frame is shown as soon as the view is
     * drawn, which is what COVER asks for.
     */
    public void setGifImageType(GifImageType type) {
    }

    /**
     * Freezes the current frame.
     */
    public void stop() {
        playing = false;
    }

    public void release() {
        playing = false;
        movie = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are never consulted, so the view always asks for exactly the movie's
        // own size, or nothing without one.
        if (movie == null) {
            setMeasuredDimension(0, 0);
        } else {
            setMeasuredDimension(movie.width(), movie.height());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        if (playing) {
            long now = SystemClock.uptimeMillis();
            if (startTime == 0) {
                startTime = now;
            }
            int duration = movie.duration();
            // Wraps elapsed time into the loop: for example, 2500 ms elapsed on a 1000 ms GIF
            // gives frame time 500. A duration of 0 pins the time at 0 and avoids a modulo by
            // zero.
            time = duration > 0 ? (int) ((now - startTime) % duration) : 0;
        }
        movie.setTime(time);
        movie.draw(canvas, 0, 0);
        if (playing) {
            // Invalidating from inside onDraw schedules the next frame, so animation continues
            // exactly as long as playing is true.
            invalidate();
        }
    }
}
