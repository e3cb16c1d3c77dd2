package com.teltator.fastcharge.model;

import java.util.List;

/**
 * Checkable group row; items is null until assigned, and type is set independently of it.
 */
public class ItemGroup extends ToggleItem {
    
    public int type = 0;
    
    public List<RunningAppItem> items = null;
    
    public ItemGroup() {
    	
    }
}
