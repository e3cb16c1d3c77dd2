/*
 * Plain holder that OrmDBHelper writes to and reads from the ad_strategy table, one field per
 * column.
 */
package com.teltator.fastcharge.db;

/**
 * An ad strategy row from the report reply. id is position, type and source joined as text.
 */
public class ItemInteraction {
    public String id;
    public int position;
    public int type;
    public int source;
    public int priority;
    public String tag;
}
