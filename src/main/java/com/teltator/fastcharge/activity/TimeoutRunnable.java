/*
 * If no interstitial has been shown yet, sets adRequested and ends the pull-to-refresh, so later
 * load or error callbacks skip their work.
 */
package com.teltator.fastcharge.activity;

class TimeoutRunnable implements Runnable {
	final MainActivity activity;
	
	TimeoutRunnable(MainActivity activity){
		this.activity = activity;
	}

    public void run(){
        if ( !this.activity.adShown )
        {
        	this.activity.adRequested = true;
        	this.activity.pullRefreshScroll.onRefreshComplete();
        }
    }

}
