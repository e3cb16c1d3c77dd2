/*
 * Enum with two constants choosing the outline that clips the wave fill.
 */
package com.teltator.fastcharge.view;

/**
 * Outline the WaveLoadingView fills: a centred circle, or the whole view.
 */
public enum WaveShape {
    CIRCLE, RECTANGLE
}
