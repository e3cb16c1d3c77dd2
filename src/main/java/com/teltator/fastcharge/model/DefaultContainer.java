/*
 * Container subclass with no additions, inheriting addItem and autoCollect unchanged.
 */
package com.teltator.fastcharge.model;

public class DefaultContainer extends Container {
	
}
