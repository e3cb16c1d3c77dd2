/*
 * App list item that adds a package name, last-used time and icon to BaseItem's label and
 * description.
 */
package com.teltator.fastcharge.model;

import android.graphics.drawable.Drawable;

public class AppItem extends BaseItem {

    public String packageName = "";
    
    public long lastUsedTime = 0;
    
    public Drawable icon = null;
    
    public AppItem() {
    	
    }
}
