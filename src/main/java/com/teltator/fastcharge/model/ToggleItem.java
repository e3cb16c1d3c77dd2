/*
 * Abstract list item adding a checked flag that starts false.
 */
package com.teltator.fastcharge.model;

public abstract class ToggleItem extends BaseItem {

    public boolean checked = false;
    
    public ToggleItem() {
    	
    }
}
