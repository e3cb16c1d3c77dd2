/*
 * Plain holder that OrmDBHelper maps field for field onto the saver_mode table, with the booleans
 * stored as 0 or 1.
 */
package com.teltator.fastcharge.db;

/**
 * A power mode row. id is given by the table on insert (1, 2, ...). lightness is a percent of
 * full brightness, 0 meaning automatic; timeOut is in seconds. modeType 0 is the preset and 1 the
 * snapshot of the device's settings.
 */
public class ItemPowerMode {
    /**
     * Stays 0 until inserted; insert writes the new row id here, and update finds the row by it.
     */
    public long id;
    public boolean isUsed;
    public int lightness;
    public int timeOut;
    public boolean isVibrate;
    public boolean isWiFi;
    public boolean isBluetooth;
    public boolean isMobileData;
    public boolean isAutoSync;
    public boolean isHaptic;
    public int modeType;
    public String modeName;
}
