package com.teltator.fastcharge.applovin;

/**
 * Per-card state handed to an InlineCarouselCardMediaView. The card shows a still image, so there
 * is no playback state to keep.
 */
public class InlineCarouselCardState {
}
