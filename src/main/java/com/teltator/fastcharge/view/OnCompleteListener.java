/*
 * Single no-argument callback signalling that some work has finished.
 */
package com.teltator.fastcharge.view;

public interface OnCompleteListener {

    public void onComplete();
}
