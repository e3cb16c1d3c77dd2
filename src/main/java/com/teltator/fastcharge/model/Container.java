/*
 * Wrapper holding an ordered list of child wrappers: addItem always appends to allItems and, while
 * autoCollect is true, also to collectedItems. getItems returns allItems itself rather than a
 * copy.
 */
package com.teltator.fastcharge.model;

import java.util.ArrayList;
import java.util.List;

public class Container extends Wrapper {
	
	public boolean autoCollect = true;

    public List allItems = new ArrayList();
    
    protected List collectedItems = new ArrayList();
    
    public Container() {
    	
    }
    
    public void addItem(Wrapper item) {
    	this.allItems.add(item);
    	
    	if (autoCollect) {
    		collectedItems.add(item);
    	}
    }
    
    public List getItems() {
    	return this.allItems;
    }
    
}
