/*
 * When no ad has been shown yet, it marks an ad as requested and triggers the pull-refresh scroll
 * view's refresh; otherwise it does nothing.
 */
package com.teltator.fastcharge.activity;

class MainShowAdRunnable implements Runnable {
	final MainActivity activity;

	MainShowAdRunnable(MainActivity ctx) {
		activity = ctx;
	}

	@Override
	public void run() {
		if (!this.activity.adShown) {
			this.activity.adRequested = true;
			this.activity.pullRefreshScroll.refresh();
		}
	}
}
