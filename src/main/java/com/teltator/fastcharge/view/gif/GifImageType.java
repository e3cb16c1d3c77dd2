/*
 * Single-constant enum naming the load display mode that GifSplashView.setGifImageType accepts.
 */
package com.teltator.fastcharge.view.gif;

/**
 * How a GifSplashView shows a GIF while it loads: COVER shows the first frame until playback.
 */
public enum GifImageType {
    COVER
}
