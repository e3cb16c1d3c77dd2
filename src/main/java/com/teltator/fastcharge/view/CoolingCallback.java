/*
 * Single callback, run on the main thread when the scan animation ends.
 */
package com.teltator.fastcharge.view;

/**
 * Told by ScanningView when its scan has finished.
 */
public interface CoolingCallback {

    public void onCoolingDone();
}
