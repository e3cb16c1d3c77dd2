/*
 * A Runnable that a MainActivity can post to end the app; run does not use the stored activity.
 */
package com.teltator.fastcharge.activity;

/**
 * Terminates the whole process with status 0, not just this activity.
 */
class ExitTask implements Runnable
{
	final MainActivity activity;
	
	ExitTask(MainActivity ma)
	{
		this.activity = ma;
	}

	public void run() 
	{
		System.exit(0);		
	}
	
}
