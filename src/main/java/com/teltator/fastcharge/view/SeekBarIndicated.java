/*
 * Thin SeekBar subclass that adds setValue as another name for setProgress.
 */
package com.teltator.fastcharge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar whose position is set as a value.
 */
public class SeekBarIndicated extends SeekBar {

    public SeekBarIndicated(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(int value) {
        // setProgress clamps the value to the range 0 through the bar's max.
        setProgress(value);
    }
}
