/*
 * Serializable base for list items; label and description start as empty strings.
 */
package com.teltator.fastcharge.model;

import java.io.Serializable;

public class BaseItem implements Serializable {
	
	public String label = "";

	public String description = "";
	
	protected BaseItem() {
		
	}
}
