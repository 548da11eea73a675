/*
 * Keeps analytics events in one SQLite table behind a lazily created singleton that owns a nested
 * SQLiteOpenHelper. Saving is posted to a BackgroundExecutor as a SaveTask. Reads return at most
 * 100 rows whose retry interval has passed, and rows are later deleted or updated by their integer
 * id. Most database work synchronizes on the helper instance, so reads, inserts, deletes and
 * transactional updates from different threads run one after another. Creating the singleton also
 * posts a DatabaseCleaner task. Table names, column names and SQL text all come from decrypt calls
 * at runtime.
 */
package com.xiaomi.onetrack.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.UploadController;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.core.EventPayload;
import com.xiaomi.onetrack.storage.executor.BackgroundExecutor;
import com.xiaomi.onetrack.storage.event.EventInfo;
import com.xiaomi.onetrack.upload.EventQueryResult;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

public class EventDatabase {

    private static final String LOG_TAG = null;
    /**
     * Set once by init under the class lock; getInstance creates it on first use.
     */
    private static EventDatabase instance;
    private static final String TABLE_NAME = null;
    private static final int MAX_DB_SIZE = 200 * 1024;
    /**
     * Retry counts at or above this make isRetryDue return false, so such rows are never handed
     * out by queryEvents again.
     */
    private static final int MAX_RETRY_COUNT = 4;
    /**
     * Upper bound on rows collected per queryEvents call; rows skipped as not yet due do not count
     * toward it.
     */
    private static final int BATCH_SIZE = 100;
    private static final int RETRY_BASE_DELAY = 300;
    private static final int MAX_AGE_DAYS = 7;
    /**
     * Also serves as the monitor for every synchronized block here, so callers that lock on it
     * through getDbHelper share the same lock.
     */
    private final DatabaseHelper dbHelper;

    /**
     * Deleting with a null where clause removes every row; any failure is only printed, so callers
     * go on as if the table were empty.
     */
    private void clearTable() {
        try {
            this.dbHelper.getWritableDatabase().delete(Base64DecryptUtils.decrypt(new byte[]{}, 162), null, null);
            Logger2.i(HexDecryptUtils.decrypt(new byte[]{}, 71), HexDecryptUtils.decrypt(new byte[]{}, 18));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the whole table in the query's sort order, filters rows by isRetryDue and builds
     * EventInfo objects until BATCH_SIZE are collected or the cursor runs out. It returns null
     * rather than a result on any error, so callers must handle null as well as an empty list.
     */
    public EventQueryResult queryEvents() {
        synchronized (dbHelper) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                cursor = db.query(Base64DecryptUtils.decrypt(new byte[]{}, 58), null,
                        null, null, null, null, HexDecryptUtils.decrypt(new byte[]{}, 157));
                ArrayList<EventInfo> eventInfoList = new ArrayList<>();

                int columnId = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 249));
                cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 61));
                cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 130));
                cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 168));
                int columnTimestamp = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 118));
                int columnEventName = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 93));
                int columnRoundCount = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 108));

                int eventListSize = 0;
                boolean noMoreData = false;
                long nowTime = System.currentTimeMillis();
                int dataReadRow = 0;
                // Not-due rows are passed over with continue and do not count toward dataReadRow,
                // so one call may scan far more than 100 rows.
                while (cursor.moveToNext()) {
                    int retryCount = cursor.getInt(columnRoundCount);
                    long eventTimestamp = cursor.getLong(columnTimestamp);
                    if (!isRetryDue(nowTime, eventTimestamp, retryCount)) {
                        continue;
                    }

                    int rowId = cursor.getInt(columnId);
                    String eventName = cursor.getString(columnEventName);

                    EventInfo eventInfo = new EventInfo();
                    eventInfo.setEventName(eventName);
                    // The row id is carried in the EventInfo through setType.
                    eventInfo.setType(rowId);
                    eventInfo.setTimestamp(eventTimestamp);
                    eventInfo.setRetryCount(retryCount);
                    eventInfoList.add(eventInfo);

                    dataReadRow++;
                    // Breaking here leaves the cursor on the 100th collected row, not after the
                    // last, so noMoreData stays false. This holds even when that row was the
                    // table's final one; the next call then finds nothing and reports noMoreData
                    // true.
                    if (dataReadRow >= BATCH_SIZE) {
                        break;
                    }
                }

                eventListSize = eventInfoList.size();
                if (eventListSize > 0) {
                    Logger2.i(HexDecryptUtils.decrypt(new byte[]{}, 58),
                            HexDecryptUtils.decrypt(new byte[]{}, 30) + eventInfoList.size());

                    // Only a loop that ended because moveToNext returned false leaves the cursor
                    // after the last row. That means every remaining row was examined, so nothing
                    // further can be fetched.
                    if (cursor.isAfterLast()) {
                        noMoreData = true;
                        Logger2.i(HexDecryptUtils.decrypt(new byte[]{}, 32),
                                HexDecryptUtils.decrypt(new byte[]{}, 154));
                    }
                } else {
                    // An empty batch also counts as no more data, even when rows exist but none of
                    // them is due yet.
                    noMoreData = true;
                }
                return new EventQueryResult(dataReadRow, eventInfoList, noMoreData);
            } catch (SQLiteBlobTooBigException blobTooBigException) {
                Logger2.w(Base64DecryptUtils.decrypt(new byte[]{}, 6),
                        HexDecryptUtils.decrypt(new byte[]{}, 82), blobTooBigException);
                clearTable();
                return null;
            } catch (Exception e) {
                Logger2.i(Base64DecryptUtils.decrypt(new byte[]{}, 124), "", e);
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Called from the constructor, so the cleanup task is queued once per singleton creation.
     */
    public void registerCleanup() {
        BackgroundExecutor.post(new DatabaseCleaner(this));
    }


    /**
     * Queries with the same where clause and arguments that the delete uses, and deletes only if
     * that query returned rows. The number logged is therefore the count of rows the query
     * matched. Failures are logged and swallowed.
     */
    public void deleteExpired() {
        synchronized (dbHelper) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                String whereClause = HexDecryptUtils.decrypt(new byte[]{}, 145);
                // The single bound argument is the string "4".
                String[] whereArgs = {Long.toString(4L)};
                cursor = db.query(HexDecryptUtils.decrypt(new byte[]{}, 211), new String[]{}, whereClause, whereArgs, null, null, HexDecryptUtils.decrypt(new byte[]{}, 39));
                if (cursor.getCount() != 0) {
                    int deleteCount = db.delete(HexDecryptUtils.decrypt(new byte[]{}, 158), whereClause, whereArgs);
                    Logger2.i(Base64DecryptUtils.decrypt(new byte[]{66, 109, 73, 118, 81, 67, 53, 72, 77, 49, 119, 117, 89, 119, 74, 115, 68, 87, 111, 80, 102, 81, 61, 61, 10}, 71), Base64DecryptUtils.decrypt(new byte[]{}, 210) + deleteCount);
                }
                // The row count after the delete is only computed in debug builds, because it
                // costs an extra COUNT query.
                if (Logger2.DEBUG) {
                    Logger2.i(HexDecryptUtils.decrypt(new byte[]{}, 6), HexDecryptUtils.decrypt(new byte[]{}, 180) + getEventCount());
                }
            } catch (Exception e) {
                Logger2.e(Base64DecryptUtils.decrypt(new byte[]{}, 73), HexDecryptUtils.decrypt(new byte[]{}, 232) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Not synchronized itself; queryNumEntries runs a COUNT over the table. Inside this class it
     * is called only from blocks that already hold the helper lock.
     */
    public long getEventCount() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, Base64DecryptUtils.decrypt(new byte[]{}, 1));
    }

    /**
     * Schema version 1, created by a single SQL statement in onCreate. SQLiteOpenHelper opens the
     * file lazily, on the first getReadableDatabase or getWritableDatabase call.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        private static final String DATABASE_FILE = null;
        private static final int DATABASE_VERSION = 1;

        public static final String COLUMN_ID = null;
        public static final String COLUMN_DATA = null;
        public static final String COLUMN_RETRY = null;
        public static final String COLUMN_TIME = null;
        public static final String COLUMN_STATUS = null;
        public static final String COLUMN_TYPE = null;
        public static final String COLUMN_VALUE = null;
        public static final String COLUMN_PRIORITY = null;
        public static final String COLUMN_EXTRA = null;

        public DatabaseHelper(Context context) {
            // A null cursor factory selects SQLite's default cursor.
            super(context, HexDecryptUtils.decrypt(new byte[]{}, 183), null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(HexDecryptUtils.decrypt(new byte[]{}, 138));
        }

        /**
         * Empty, so raising DATABASE_VERSION would leave an existing table exactly as it is.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }


    /**
     * Lets static or outside code reach the private helper, which is also the lock object used by
     * the instance methods.
     */
    public static DatabaseHelper getDbHelper(EventDatabase instance) {
        return instance.dbHelper;
    }

    /**
     * Static entry to the private insertEvent; returns the new row id, or -1 when nothing was
     * inserted.
     */
    public static long saveEvent(EventDatabase database, EventInfo eventInfo) {
        return database.insertEvent(eventInfo);
    }

    /**
     * On first use it creates the instance through init with the application context from
     * AppContext.
     */
    public static EventDatabase getInstance() {
        if (instance == null) {
            EventDatabase.init(AppContext.getContext());
        }
        return instance;
    }

    /**
     * Double-checked locking on the class object makes repeated or concurrent calls create only
     * one instance. The context argument is not used; the constructor reads
     * AppContext.getContext() itself.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) {
                    instance = new EventDatabase();
                }
            }
        }
    }

    /**
     * Building the helper does not open the database, so the only work done here is queuing the
     * cleanup task.
     */
    private EventDatabase() {
        Context context = AppContext.getContext();
        dbHelper = new DatabaseHelper(context);
        registerCleanup();
    }

    /**
     * Returns at once. If posting the task throws, the event is dropped and only the throwable's
     * message is logged.
     */
    public void saveAsync( EventPayload payload) {
        try {
            BackgroundExecutor.post(new SaveTask(this, payload));
        } catch (Throwable throwable) {
            Logger2.i(Base64DecryptUtils.decrypt(new byte[]{}, 45), HexDecryptUtils.decrypt(new byte[]{}, 251) + throwable.getMessage());
        }

    }

    /**
     * Returns -1 for an event that fails isValid, for any throwable, and when
     * SQLiteDatabase.insert itself reports failure with -1. Otherwise it returns the new row id.
     */
    private long insertEvent( EventInfo eventInfo) {
        long row = -1;
        synchronized (dbHelper) {
            try {
                if (!eventInfo.isValid()) {
                    Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 139),
                            HexDecryptUtils.decrypt(new byte[]{}, 156) + eventInfo.getEventData());
                    return row;
                }
                SQLiteDatabase database = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                // Only these five values are written; any other column gets whatever the table
                // definition assigns.
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 62), eventInfo.getAppId());
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 198), eventInfo.getSessionId());
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 102), eventInfo.getEventData());
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 121), Long.valueOf(eventInfo.getTimestamp()));
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 152), eventInfo.getEventName());

                row = database.insert(HexDecryptUtils.decrypt(new byte[]{}, 43), null, values);
                Logger2.i(Base64DecryptUtils.decrypt(new byte[]{}, 181), Base64DecryptUtils.decrypt(new byte[]{}, 176) + row);
                if (Logger2.DEBUG) {
                    Logger2.i(HexDecryptUtils.decrypt(new byte[]{}, 164), Base64DecryptUtils.decrypt(new byte[]{}, 99) + getEventCount());
                }
            } catch (Throwable throwable) {
                row = -1;
                Logger2.i(Base64DecryptUtils.decrypt(new byte[]{}, 39), Base64DecryptUtils.decrypt(new byte[]{}, 232) + throwable.getMessage());
            }
        }
        return row;
    }

    /**
     * Builds a single where clause listing every id and deletes all matching rows in one
     * statement. A null or empty list returns 0 without opening the database, and any exception
     * also yields 0.
     */
    public int deleteByIds(ArrayList<Integer> list) {
        int deleteCount = 0;
        synchronized (dbHelper) {
            if (list == null || list.size() == 0) {
                return deleteCount;
            }
            try {
                SQLiteDatabase database = dbHelper.getWritableDatabase();
                // Sizes the builder from the first id's digit count plus one for a separator. For
                // example, three ids starting with 57 give 3 × 3 + 16 = 25 characters of starting
                // capacity, and the builder grows if later ids are longer.
                int avgLength = Long.toString(list.get(0)).length() + 1;
                StringBuilder whereClause = new StringBuilder(list.size() * avgLength + 16);
                whereClause.append(Base64DecryptUtils.decrypt(new byte[]{}, 209));
                whereClause.append(HexDecryptUtils.decrypt(new byte[]{}, 246));
                whereClause.append(list.get(0));

                int listSize = list.size();
                // Ids are appended as plain integers with a separator between consecutive ones, so
                // no selection arguments are needed.
                for (int i = 1; i < listSize; ++i) {
                    whereClause.append(Base64DecryptUtils.decrypt(new byte[]{}, 105));
                    whereClause.append(list.get(i));
                }

                whereClause.append(Base64DecryptUtils.decrypt(new byte[]{}, 142));
                deleteCount = database.delete(Base64DecryptUtils.decrypt(new byte[]{}, 187), whereClause.toString(), null);
                Logger2.i(HexDecryptUtils.decrypt(new byte[]{-64, -92, -23, -122, -24, -127, -11, -102, -24, -91, -60, -86, -53, -84, -55, -69}, 129),
                        HexDecryptUtils.decrypt(new byte[]{}, 221) + deleteCount);
                if (Logger2.DEBUG) {
                    Logger2.i(HexDecryptUtils.decrypt(new byte[]{67, 39, 106, 5, 107, 2, 118, 25, 107, 38, 71, 41, 72, 47, 74, 56}, 2), Base64DecryptUtils.decrypt(new byte[]{}, 228) + getEventCount());
                }
            } catch (Exception e) {
                deleteCount = 0;
                Logger2.w(HexDecryptUtils.decrypt(new byte[]{}, 254), HexDecryptUtils.decrypt(new byte[]{}, 110) + e);
            }
        }
        return deleteCount;
    }

    /**
     * Runs one update statement per id inside a single transaction. The updates are committed
     * together only if every statement succeeds. Any error is logged and swallowed, so this method
     * never throws.
     */
    public void markUploaded(ArrayList<Integer> ids) {
        synchronized (dbHelper) {
            try {
                if (ids == null) {
                    return;
                }
                if (ids.size() <= 0) {
                    return;
                }
                Base64DecryptUtils.decrypt(new byte[]{}, 205);
                SQLiteDatabase database = null;
                boolean transactionFailed = false;

                try {
                    try {
                        database = this.dbHelper.getWritableDatabase();
                        database.beginTransaction();
                        // If any statement throws, setTransactionSuccessful is skipped, and the
                        // endTransaction below rolls back the updates already made for earlier
                        // ids.
                        for (int id : ids) {
                            database.execSQL(String.format(Base64DecryptUtils.decrypt(new byte[]{}, 132), HexDecryptUtils.decrypt(new byte[]{}, 93), Base64DecryptUtils.decrypt(new byte[]{}, 174), HexDecryptUtils.decrypt(new byte[]{}, 246), HexDecryptUtils.decrypt(new byte[]{}, 156), id));
                        }

                        database.setTransactionSuccessful();
                    } catch (Exception e) {
                        Logger2.w(Base64DecryptUtils.decrypt(new byte[]{}, 149), Base64DecryptUtils.decrypt(new byte[]{}, 140) + e.getMessage());
                        transactionFailed = true;
                    }
                } catch (Throwable error) {
                    if (database != null) {
                        try {
                            database.endTransaction();
                            database.close();
                        } catch (Exception e) {
                            Logger2.w(Base64DecryptUtils.decrypt(new byte[]{}, 205), Base64DecryptUtils.decrypt(new byte[]{}, 116) + e.getMessage());
                        }
                    }
                    throw error;
                }

                // Null only when getWritableDatabase failed, in which case no transaction was
                // started.
                if (database == null) {
                    return;
                }
                // The transaction is always ended and the database closed, whether it succeeded or not
                try {
                    database.endTransaction();
                    // Closing here means the helper opens the database again on the next
                    // getReadableDatabase or getWritableDatabase call.
                    database.close();
                } catch (Exception e) {
                    if (transactionFailed) {
                        Logger2.w(Base64DecryptUtils.decrypt(new byte[]{}, 242), HexDecryptUtils.decrypt(new byte[]{}, 127) + e.getMessage());
                    } else {
                        Logger2.w(HexDecryptUtils.decrypt(new byte[]{28, 120, 53, 90, 52, 93, 41, 70, 52, 121, 24, 118, 23, 112, 21, 103}, 93), HexDecryptUtils.decrypt(new byte[]{}, 166) + e.getMessage());
                    }
                }
            } catch (Throwable throwable) {
                Logger2.i(HexDecryptUtils.decrypt(new byte[]{}, 52), Base64DecryptUtils.decrypt(new byte[]{}, 115) + throwable.getMessage());
            }
        }
    }

    // An event that was already retried is due again once the interval for its previous retry round has passed
    public boolean isRetryDue(long nowTime, long eventTime, int retryCount) {
        // A row never retried is always due.
        if (retryCount <= 0) {
            return true;
        }
        if (retryCount < MAX_RETRY_COUNT) {
            // For retry counts 1 to 3, the wait is the upload interval for the previous round. For
            // example, a count of 2 uses getIntervalMillis(1). Math.abs means a timestamp ahead of
            // the clock is measured by its distance too.
            int delay = UploadController.getIntervalMillis(retryCount - 1);

            return Math.abs(nowTime - eventTime) >= delay;
        }
        // At MAX_RETRY_COUNT or above, the row is never selected again.
        return false;
    }

}
