/*
 * Plain holder that OrmDBHelper's battery queries fill, one object per table row.
 */
package com.teltator.fastcharge.db;

/**
 * Energy used by one app; the row with uid -1 holds the device total.
 */
public class ItemBattery {
    public int uid;
    public String packageName;
    public long currentEnergy;
}
