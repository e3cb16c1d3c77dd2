/*
 * SQLite storage for the app, opened lazily as a single process-wide helper on the application
 * context. Three inner DAOs share this helper's database handles: saver_mode holds power modes,
 * ad_strategy holds ad placements keyed by a text id and read in priority order, and battery holds
 * per-app energy use. Each DAO maps rows to plain item objects column by column and closes its
 * cursor in a finally block, so a read that throws does not leak the cursor. The schema is created
 * once, at version 1.
 */
package com.teltator.fastcharge.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teltator.fastcharge.activity.FastChargeApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database: power modes, ad strategies and per-app battery use, each with its DAO.
 */
public class OrmDBHelper extends SQLiteOpenHelper {

    /**
     * Only getHelper assigns this, and it does so under the class lock.
     */
    static OrmDBHelper helper = null;

    /**
     * The DAOs are inner classes, so each one uses this helper's getReadableDatabase and
     * getWritableDatabase.
     */
    private final SaverModeBeanDao saverModeBeanDao = new SaverModeBeanDao();
    private final AdStrategyBeanDao adStrategyBeanDao = new AdStrategyBeanDao();
    private final BatteryBeanDao batteryBeanDao = new BatteryBeanDao();

    private OrmDBHelper(Context context) {
        // With version 1 and no cursor factory, onCreate runs only when fastcharge.db does not
        // exist yet.
        super(context, "fastcharge.db", null, 1);
    }

    /**
     * Built on the application context on first use, from any thread.
     */
    public static synchronized OrmDBHelper getHelper() {
        // synchronized stops two threads from each building a helper on the first call;
        // FastChargeApplication.appContext must already be set by then.
        if (helper == null) {
            helper = new OrmDBHelper(FastChargeApplication.appContext);
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because _id is AUTOINCREMENT, ids are never reused after a delete; the boolean fields
        // live in INTEGER columns as 0 or 1.
        db.execSQL("CREATE TABLE saver_mode (_id INTEGER PRIMARY KEY AUTOINCREMENT, isUsed INTEGER,"
                + " lightness INTEGER, timeOut INTEGER, isVibrate INTEGER, isWiFi INTEGER,"
                + " isBluetooth INTEGER, isMobileData INTEGER, isAutoSync INTEGER, isHaptic INTEGER,"
                + " modeType INTEGER, modeName TEXT)");
        // id as PRIMARY KEY is what makes the CONFLICT_REPLACE insert overwrite a row instead of
        // adding a duplicate.
        db.execSQL("CREATE TABLE ad_strategy (id TEXT PRIMARY KEY, position INTEGER, type INTEGER,"
                + " source INTEGER, priority INTEGER, tag TEXT)");
        // This table has no key, so nothing stops two rows for one uid or package; the lookups
        // take whichever row the cursor gives first.
        db.execSQL("CREATE TABLE battery (uid INTEGER, packageName TEXT, currentEnergy INTEGER)");
    }

    /**
     * Since the version stays at 1, the platform never calls this.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SaverModeBeanDao getSaverModeBeanDao() {
        return saverModeBeanDao;
    }

    public AdStrategyBeanDao getAdStrategyBeanDao() {
        return adStrategyBeanDao;
    }

    public BatteryBeanDao getBatteryBeanDao() {
        return batteryBeanDao;
    }

    public class SaverModeBeanDao {

        public long getSaverModeBeanCount() {
            // COUNT(*) always yields one row, so the 0 branch only covers a cursor with no rows.
            Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM saver_mode", null);
            try {
                return c.moveToFirst() ? c.getLong(0) : 0;
            } finally {
                c.close();
            }
        }

        /**
         * Always adds a row; the new id is written back into mode.id.
         */
        public void insert(ItemPowerMode mode) {
            // SQLiteDatabase.insert returns -1 when the row cannot be added, and that value would
            // then become the id.
            mode.id = getWritableDatabase().insert("saver_mode", null, toValues(mode));
        }

        /**
         * Saves each mode into its row by id.
         */
        public void update(List<ItemPowerMode> modes) {
            // A mode whose id matches no row changes nothing. Each pass fetches the writable
            // database again, and the helper hands back the same open instance.
            for (ItemPowerMode mode : modes) {
                // Every column except _id is rewritten, so each field of the mode must hold its
                // current value.
                getWritableDatabase().update("saver_mode", toValues(mode), "_id=?",
                        new String[]{String.valueOf(mode.id)});
            }
        }

        public List<ItemPowerMode> getSaverModeBeanList() {
            // All modes in _id order, which is the order they were inserted.
            return query(null, null);
        }

        public ItemPowerMode getSaverModeBeanById(long id) {
            // null when no row has that id.
            return first(query("_id=?", String.valueOf(id)));
        }

        /** The preset, modeType 0. */
        public ItemPowerMode getProlongSaverModeBean() {
            // When several rows share a modeType, the one with the lowest _id wins.
            return first(query("modeType=?", "0"));
        }

        /** The snapshot of the device's settings, modeType 1. */
        public ItemPowerMode getDefaultSaverModeBean() {
            // Same lowest-_id rule as the preset; null when no snapshot has been stored.
            return first(query("modeType=?", "1"));
        }

        private List<ItemPowerMode> query(String selection, String arg) {
            // A null selection matches every row, and the _id ordering gives first() a stable
            // pick.
            Cursor c = getReadableDatabase().query("saver_mode", null, selection,
                    arg == null ? null : new String[]{arg}, null, null, "_id");
            List<ItemPowerMode> modes = new ArrayList<ItemPowerMode>();
            try {
                // Columns are looked up by name, so the column order in the table does not matter.
                while (c.moveToNext()) {
                    ItemPowerMode mode = new ItemPowerMode();
                    mode.id = c.getLong(c.getColumnIndex("_id"));
                    // Any nonzero stored value reads back as true.
                    mode.isUsed = c.getInt(c.getColumnIndex("isUsed")) != 0;
                    mode.lightness = c.getInt(c.getColumnIndex("lightness"));
                    mode.timeOut = c.getInt(c.getColumnIndex("timeOut"));
                    mode.isVibrate = c.getInt(c.getColumnIndex("isVibrate")) != 0;
                    mode.isWiFi = c.getInt(c.getColumnIndex("isWiFi")) != 0;
                    mode.isBluetooth = c.getInt(c.getColumnIndex("isBluetooth")) != 0;
                    mode.isMobileData = c.getInt(c.getColumnIndex("isMobileData")) != 0;
                    mode.isAutoSync = c.getInt(c.getColumnIndex("isAutoSync")) != 0;
                    mode.isHaptic = c.getInt(c.getColumnIndex("isHaptic")) != 0;
                    mode.modeType = c.getInt(c.getColumnIndex("modeType"));
                    mode.modeName = c.getString(c.getColumnIndex("modeName"));
                    modes.add(mode);
                }
            } finally {
                c.close();
            }
            return modes;
        }

        /**
         * _id is left out, so insert lets SQLite assign it and update never changes it.
         */
        private ContentValues toValues(ItemPowerMode mode) {
            ContentValues values = new ContentValues();
            // The Boolean values are bound as 1 or 0 in the INTEGER columns.
            values.put("isUsed", mode.isUsed);
            values.put("lightness", mode.lightness);
            values.put("timeOut", mode.timeOut);
            values.put("isVibrate", mode.isVibrate);
            values.put("isWiFi", mode.isWiFi);
            values.put("isBluetooth", mode.isBluetooth);
            values.put("isMobileData", mode.isMobileData);
            values.put("isAutoSync", mode.isAutoSync);
            values.put("isHaptic", mode.isHaptic);
            values.put("modeType", mode.modeType);
            values.put("modeName", mode.modeName);
            return values;
        }
    }

    public class AdStrategyBeanDao {

        /**
         * Replaces the row with the same id, so each report can send the same items again.
         */
        public void insert(ItemInteraction item) {
            ContentValues values = new ContentValues();
            values.put("id", item.id);
            values.put("position", item.position);
            values.put("type", item.type);
            values.put("source", item.source);
            values.put("priority", item.priority);
            values.put("tag", item.tag);
            // A replace deletes the old row and inserts a new one, so every column comes from this
            // item.
            getWritableDatabase().insertWithOnConflict("ad_strategy", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }

        /**
         * The placement tag for that screen, ad type and network, or null.
         */
        public String getInteractionTag(int position, int type, int source) {
            // Matches come back in priority order, so with several rows the tag of the lowest
            // priority number wins; e.g. rows with priorities 2 and 1 give the tag of the row with
            // 1.
            ArrayList<ItemInteraction> items = query("position=? AND type=? AND source=?",
                    new String[]{String.valueOf(position), String.valueOf(type), String.valueOf(source)});
            return items.isEmpty() ? null : items.get(0).tag;
        }

        /**
         * The screen's strategies, lowest priority number first.
         */
        public ArrayList<ItemInteraction> getInteractionListByPriority(int position) {
            // An empty list, not null, when the screen has no strategies.
            return query("position=?", new String[]{String.valueOf(position)});
        }

        private ArrayList<ItemInteraction> query(String selection, String[] args) {
            // Both lookups depend on this ascending priority order.
            Cursor c = getReadableDatabase().query("ad_strategy", null, selection, args, null, null,
                    "priority");
            ArrayList<ItemInteraction> items = new ArrayList<ItemInteraction>();
            try {
                while (c.moveToNext()) {
                    ItemInteraction item = new ItemInteraction();
                    item.id = c.getString(c.getColumnIndex("id"));
                    item.position = c.getInt(c.getColumnIndex("position"));
                    item.type = c.getInt(c.getColumnIndex("type"));
                    item.source = c.getInt(c.getColumnIndex("source"));
                    item.priority = c.getInt(c.getColumnIndex("priority"));
                    item.tag = c.getString(c.getColumnIndex("tag"));
                    items.add(item);
                }
            } finally {
                c.close();
            }
            return items;
        }
    }

    public class BatteryBeanDao {

        public ItemBattery getBatteryBeanByPackageName(String packageName) {
            // First row with that package name, or null.
            return query("packageName=?", packageName);
        }

        public ItemBattery getBatteryBeanByUid(int uid) {
            // The uid is bound as text; because the column has INTEGER affinity, SQLite converts
            // it before comparing, so "5" matches 5.
            return query("uid=?", String.valueOf(uid));
        }

        private ItemBattery query(String selection, String arg) {
            // No order is given, so when several rows match, SQLite decides which one comes first.
            Cursor c = getReadableDatabase().query("battery", null, selection, new String[]{arg},
                    null, null, null);
            try {
                // An empty result gives null rather than an empty item.
                if (!c.moveToFirst()) {
                    return null;
                }
                ItemBattery item = new ItemBattery();
                item.uid = c.getInt(c.getColumnIndex("uid"));
                item.packageName = c.getString(c.getColumnIndex("packageName"));
                item.currentEnergy = c.getLong(c.getColumnIndex("currentEnergy"));
                return item;
            } finally {
                c.close();
            }
        }
    }

    /**
     * Used by the mode lookups: the first element, or null for an empty list.
     */
    private static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
