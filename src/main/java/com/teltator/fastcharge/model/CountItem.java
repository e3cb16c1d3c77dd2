/*
 * List item carrying one integer count, zero by default.
 */
package com.teltator.fastcharge.model;

public class CountItem extends BaseItem {

    public int value = 0;
    
    public CountItem() {
    	
    }
}
