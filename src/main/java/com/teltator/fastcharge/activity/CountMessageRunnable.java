/*
 * Counts MainActivity's running processes and sends that count as message 18 to the activity's
 * mainHandler.
 */
package com.teltator.fastcharge.activity;

import android.os.Message;

import java.util.List;

class CountMessageRunnable implements Runnable
{
	final MainActivity activity;
	
	CountMessageRunnable(MainActivity ma)
	{
		this.activity = ma;
	}
	
	public void run()
	{
		List processes = activity.getRunningProcesses();
		Message lmsg = new Message();
		lmsg.what = 18;
		// The list size is autoboxed to an Integer, which the receiver of message 18 casts obj to.
		lmsg.obj = processes.size();
		activity.mainHandler.sendMessage(lmsg);		
	}
}
