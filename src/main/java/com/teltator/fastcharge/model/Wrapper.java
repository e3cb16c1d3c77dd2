/*
 * Holds one untyped value and a dirty flag; setValue only stores, leaving dirty untouched.
 */
package com.teltator.fastcharge.model;

public class Wrapper {

	Object value;
	
	public boolean dirty = false;
	
	public Wrapper() {
		
	}
	
	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
