/*
 * Caches per-key configuration records from a SQLite database behind a singleton, and reloads a
 * key from the database whenever it is missing from the cache or flagged dirty. Reads go through
 * getEntry or findItem, which call loadEntry. loadEntry posts a query task to TaskThread, waits up
 * to five seconds, stores the record and clears the key's dirty flag. saveEntries, which task
 * classes reach through runSaveEntries, upserts records in one transaction and flags each written
 * key dirty so the next read reloads it. The typed getters search one JSON array inside a record
 * and fall back to the caller's default.
 */
package com.xiaomi.onetrack.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.task.TaskThread;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigManager {
    private static final String LOG_TAG = null;

    /**
     * Class initialization creates INSTANCE once, on first access to InstanceHolder, so
     * getInstance and InstanceHolder.get hand out the same object.
     */
    public static class InstanceHolder {
        private static final ConfigManager INSTANCE = new ConfigManager();

        private InstanceHolder() {}

        public static ConfigManager get() {
            return INSTANCE;
        }
    }

    private EventDbHelper dbHelper;
    /**
     * Keyed by the same string passed to loadEntry, which callers use as an app id, a package name
     * or an event name; each value is the last record loaded for that key.
     */
    private ConcurrentHashMap<String, CachedRecord> entries = new ConcurrentHashMap<>();
    /**
     * Set to true by saveEntries and to false by loadEntry. A key that is absent here counts as
     * clean, so for such a key only a missing cache entry triggers a reload.
     */
    private ConcurrentHashMap<String, Boolean> dirty = new ConcurrentHashMap<>();

    private static final int DEFAULT_RATE = 100;

    public static ConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns at once because the write runs later on TaskThread. Until it has run and flagged the
     * keys dirty, reads still see the old cached records.
     */
    public void saveAll(final ArrayList<CachedRecord> recordEntries) {
        TaskThread.post(new BatchInsertTask(this, recordEntries));
    }


    /**
     * Blocks the caller until the delete task has finished on TaskThread. Failures and interrupts
     * are only printed and do not reach the caller.
     */
    public void removeEntry(String key) {
        DeleteEventTask task = new DeleteEventTask(this, key);
        FutureTask<Void> futureTask = new FutureTask<>(task, null);
        TaskThread.post(futureTask);
        try {
            futureTask.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each typed getter works the same way. findItem returns the matching JSON object, and the
     * strict JSONObject getter throws when the field is absent or cannot be converted. So empty
     * ids, no record, no array, no matching item, or a missing or mistyped field all end in
     * defaultValue.
     */
    public boolean getBoolean(String id, String key, String name, boolean defaultValue) {
        try {
            JSONObject item = findItem(id, key);
            if (item == null) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 97), HexDecryptUtils.decrypt(new byte[]{}, 18));
                return defaultValue;
            }
            return item.getBoolean(name);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 197), Base64DecryptUtils.decrypt(new byte[]{}, 48) + e.toString());
            return defaultValue;
        }
    }

    public String getString(String id, String key, String name, String defaultValue) {
        try {
            JSONObject item = findItem(id, key);
            if (item == null) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 32), HexDecryptUtils.decrypt(new byte[]{}, 165));
                return defaultValue;
            }
            return item.getString(name);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 102) + e.toString());
            return defaultValue;
        }
    }

    public int getInt(String id, String key, String name, int defaultValue) {
        try {
            JSONObject item = findItem(id, key);
            if (item == null) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 59), HexDecryptUtils.decrypt(new byte[]{}, 36));
                return defaultValue;
            }
            // org.json converts numbers here, so a stored 12.7 comes back as 12.
            return item.getInt(name);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 135), Base64DecryptUtils.decrypt(new byte[]{}, 42) + e.toString());
            return defaultValue;
        }
    }

    public long getLong(String id, String key, String name, long defaultValue) {
        try {
            JSONObject item = findItem(id, key);
            if (item == null) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 113), HexDecryptUtils.decrypt(new byte[]{}, 70));
                return defaultValue;
            }
            return item.getLong(name);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 7), Base64DecryptUtils.decrypt(new byte[]{}, 203) + e.toString());
            return defaultValue;
        }
    }

    public double getDouble(String id, String key, String name, double defaultValue) {
        try {
            JSONObject item = findItem(id, key);
            if (item == null) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 39), HexDecryptUtils.decrypt(new byte[]{}, 2));
                return defaultValue;
            }
            return item.getDouble(name);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 53), Base64DecryptUtils.decrypt(new byte[]{}, 145) + e.toString());
            return defaultValue;
        }
    }

    /**
     * Returns an empty string when getEntry finds nothing, including when eventName is empty.
     */
    public String getText(String eventName) {
        CachedRecord record = getEntry(eventName);
        if (record != null) {
            return record.value;
        }
        return "";
    }

    /**
     * 获取对应事件的上报优先级
     * @param eventName 事件名
     * @return 优先级，不存在时默认为0
     */
    public int getPriority(String eventName) {
        // optInt yields 0 when the field is missing or not numeric, which matches the result for a
        // missing record.
        CachedRecord record = getEntry(eventName);
        if (record != null && record.extra != null) {
            return record.extra.optInt(HexDecryptUtils.decrypt(new byte[]{}, 160));
        }
        return 0;
    }

    /**
     * 获取事件名对应信息
     */
    public CachedRecord getEntry(String eventName) {
        // This debug line runs before the empty check, so every call logs the requested name.
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 88), Base64DecryptUtils.decrypt(new byte[]{}, 131) + eventName);
        // An empty name returns null without touching the cache or the database.
        if (TextUtils.isEmpty(eventName)) {
            return null;
        }
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 17), Base64DecryptUtils.decrypt(new byte[]{}, 233) + dirty + Base64DecryptUtils.decrypt(new byte[]{}, 204) + entries.get(eventName));
        try {
            // && binds tighter than ||, so the reload happens when the entry is missing, or when
            // the key has a dirty flag and that flag is true. If the load fails, the stale cached
            // value, or null, is returned.
            if (entries.get(eventName) == null ||
                    dirty.containsKey(eventName) && dirty.get(eventName)) {
                loadEntry(eventName);
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 239) + e.getMessage());
        }
        return entries.get(eventName);
    }

    public String getExtra(String eventName) {
        CachedRecord record = getEntry(eventName);
        if (record != null && record.extra != null) {
            // optString yields an empty string when the field is absent, so callers get the same
            // result as for a missing record.
            return record.extra.optString(Base64DecryptUtils.decrypt(new byte[]{}, 137));
        }

        return "";
    }

    public static int getRate(JSONObject data) {
        return clampRate(data);
    }

    /**
     * Precedence: an empty package gives 100. Otherwise the per-event value from findItem wins,
     * for example 30 gives 30. If the item or field is missing, getInt returns -1 and the record's
     * timestamp field is used as the package-wide rate. If no record can be loaded, the result is
     * 100. Per-event values are returned without range checks.
     */
    public long getSamplingRate(String packageName, String eventName) {
        long rate = DEFAULT_RATE;
        if (TextUtils.isEmpty(packageName)) {
            return DEFAULT_RATE;
        }
        try {
            // This method loads only when the key is absent and ignores the dirty flag. The getInt
            // call below still reloads a dirty key through findItem.
            if (entries.get(packageName) == null) {
                loadEntry(packageName);
            }
            if (entries.get(packageName) != null) {
                int value =  getInt(packageName, eventName, Base64DecryptUtils.decrypt(new byte[]{}, 34), -1);
                if (value == -1) {
                    CachedRecord record = entries.get(packageName);
                    if (record != null) {
                        rate = record.timestamp;
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 193), Base64DecryptUtils.decrypt(new byte[]{}, 175) + rate);
                        return rate;
                    }
                }
                rate = value;
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 92), Base64DecryptUtils.decrypt(new byte[]{}, 74) + rate);
                return rate;
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 133), HexDecryptUtils.decrypt(new byte[]{}, 74) + e.toString());
        }
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 84), Base64DecryptUtils.decrypt(new byte[]{}, 156));
        return rate;
    }

    /**
     * Returns true only when the record's extra object has eventKey and optBoolean reads it as
     * true. A missing record, a missing key or an exception gives false.
     */
    public boolean isEnabled(String appId, String eventKey) {
        try {
            CachedRecord entry = getEntry(appId);
            if (entry != null && entry.extra != null && entry.extra.has(eventKey)) {
                return entry.extra.optBoolean(eventKey);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 175), HexDecryptUtils.decrypt(new byte[]{}, 44) + e.toString());
        }
        return false;
    }

    /**
     * Reads the field with a default of 100 and accepts only values from 0 to 100. A stored 150 or
     * -5 gives 100, 0 stays 0, and a missing field gives 100. A null data throws inside the try,
     * and the catch keeps 100.
     */
    private static int clampRate(JSONObject data) {
        int rate = DEFAULT_RATE;

        try {
            int samplingRateValue = data.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 100), DEFAULT_RATE);
            // only values within 0..100 are accepted
            if (samplingRateValue >= 0 && samplingRateValue <= 100) {
                rate = samplingRateValue;
            }
        } catch (Exception e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 155), HexDecryptUtils.decrypt(new byte[]{}, 149) + e.getMessage());
        }
        return rate;
    }

    /**
     * The helper lives as long as the singleton, and task classes share it through getDbHelper.
     */
    private ConfigManager() {
        Context context = AppContext.getContext();
        dbHelper = new EventDbHelper(context);
    }

    // Lets the task classes reach the database helper.
    public static EventDbHelper getDbHelper(ConfigManager manager) {
        return manager.dbHelper;
    }

    // Lets the task classes run the batch write.
    public static void runSaveEntries(ConfigManager manager, ArrayList recordEntries) {
        manager.saveEntries(recordEntries);
    }

    /**
     * The record's extra object holds a JSON array under a fixed key. The array is scanned in
     * order, and the first object whose name field equals eventName is returned. Empty arguments,
     * no record, no array, no match or any exception give null.
     */
    private JSONObject findItem(String appId, String eventName) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(eventName)) {
            return null;
        }
        try {
            if (entries.get(appId) == null || dirty.containsKey(appId) && dirty.get(appId)) {
                loadEntry(appId);
            }
            CachedRecord record = entries.get(appId);
            if (record != null && record.extra != null) {
                JSONArray jsonArray = record.extra.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 220));
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getJSONObject throws when an element is not an object. This aborts the
                        // whole scan into the catch, so null is returned even if a later element
                        // would match.
                        JSONObject obj = jsonArray.getJSONObject(i);
                        if (TextUtils.equals(eventName, obj.optString(HexDecryptUtils.decrypt(new byte[]{}, 151)))) {
                            if (Logger2.debugEnabled) {
                                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 231), Base64DecryptUtils.decrypt(new byte[]{}, 216) + (obj != null ? obj.toString() : ""));
                            }
                            return obj;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(HexDecryptUtils.decrypt(new byte[]{}, 222), Base64DecryptUtils.decrypt(new byte[]{}, 239) + e.toString());
        }
        return null;
    }

    /**
     * Waits at most five seconds. A timeout, an interrupt or a task failure is only logged and
     * leaves the cache unchanged. The timeout does not cancel the future, so the query may still
     * run afterwards.
     */
    public void loadEntry(String eventName) {
        RecordQueryTask task = new RecordQueryTask(this, eventName);
        FutureTask<CachedRecord> futureTask = new FutureTask<>(task);
        TaskThread.post(futureTask);
        try {
            CachedRecord record = futureTask.get(5L, TimeUnit.SECONDS);
            // A null result leaves both maps untouched, so a dirty key stays dirty and is queried
            // again on the next read.
            if (record != null) {
                entries.put(eventName, record);
                // Clearing the flag lets later reads use the cache until another save flags the
                // key again.
                dirty.put(eventName, false);
                if (Logger2.debugEnabled) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 121), Base64DecryptUtils.decrypt(new byte[]{}, 169) + eventName + HexDecryptUtils.decrypt(new byte[]{}, 167) + record.toString());
                }
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 48), Base64DecryptUtils.decrypt(new byte[]{}, 242) + e.toString());
        }
    }

    /**
     * Each record is upserted inside one transaction. Rows whose selection matches entry.key are
     * counted, and the record is updated when the count is above zero and inserted otherwise.
     * extra and value are written only when non-null, so an update leaves those columns as they
     * were.
     */
    private void saveEntries(ArrayList<CachedRecord> recordEntries) {
        SQLiteDatabase database = null;
        try {
            database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            String selection = Base64DecryptUtils.decrypt(new byte[]{}, 138);
            for (CachedRecord entry : recordEntries) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 225), entry.key);
                contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 170), entry.expireTime);
                if (entry.extra != null) {
                    contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 231), entry.extra.toString());
                }
                if (entry.value != null) {
                    contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 220), entry.value);
                }
                long count = DatabaseUtils.queryNumEntries(database, HexDecryptUtils.decrypt(new byte[]{}, 36), selection, new String[]{entry.key});
                if (count > 0L) {
                    int result = database.update(Base64DecryptUtils.decrypt(new byte[]{}, 129), contentValues, selection, new String[]{entry.key});
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 38), Base64DecryptUtils.decrypt(new byte[]{}, 255) + result);
                } else {
                    long rowId = database.insert(Base64DecryptUtils.decrypt(new byte[]{}, 63), null, contentValues);
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 147), Base64DecryptUtils.decrypt(new byte[]{}, 216) + rowId);
                }
                // The key is flagged before commit. If a later record fails, the rollback discards
                // this write, but the key stays dirty and is reloaded once more on the next read.
                dirty.put(entry.key, true);
            }
            // Without this mark, endTransaction rolls back. Any exception thrown before this point
            // skips it, so the whole batch is discarded.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 83), HexDecryptUtils.decrypt(new byte[]{}, 225), e);
            if (database != null) {
                try {
                    database.endTransaction();
                } catch (Exception e1) {
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 8), HexDecryptUtils.decrypt(new byte[]{}, 220) + e1);
                }
            }
            // After the rollback the error is only logged, and the caller is not told that the
            // batch failed.
            return;
        } catch (Throwable t) {
            if (database != null) {
                try {
                    database.endTransaction();
                } catch (Exception e) {
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 20), HexDecryptUtils.decrypt(new byte[]{}, 201) + e);
                }
            }
            throw t;
        }
        try {
            // On the success path, ending the transaction commits the batch. A failure here is
            // only logged.
            database.endTransaction();
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 178), HexDecryptUtils.decrypt(new byte[]{}, 72) + e);
        }

    }

}
