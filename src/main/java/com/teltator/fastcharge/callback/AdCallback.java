/*
 * Interstitial listeners report only these two events to implementers and pass no ad reference.
 */
package com.teltator.fastcharge.callback;

/**
 * Told by the interstitial listeners when an interstitial is shown and when it is closed.
 */
public interface AdCallback {

    void onAdDisplayed();

    void onAdDismissed();
}
