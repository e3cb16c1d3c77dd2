/*
 * App item for a running process: process id, memory use and a system-app flag.
 */
package com.teltator.fastcharge.model;

public class RunningAppItem extends AppItem {
	
	public float memoryUsage = 0f;
	
	public int pid;
	
	public boolean systemApp = false;
	
	public RunningAppItem() {
		
	}
}
