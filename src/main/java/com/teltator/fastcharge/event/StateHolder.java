/*
 * Holds one enabled flag, written and read through plain accessors.
 */
package com.teltator.fastcharge.event;

public class StateHolder {

	private boolean enabled;

	public void setEnabled(boolean enable) {
		enabled = enable ;
	}
	
	public boolean getEnabled(){
		return enabled;
	}
}
