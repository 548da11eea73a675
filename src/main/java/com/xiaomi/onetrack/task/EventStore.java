/*
 * Keeps analytics events in a local SQLite table as encrypted blobs and returns them in
 * size-bounded batches for upload. One shared instance, created by init or lazily by getInstance,
 * owns an EventDbHelper, and creating it posts an ExpiredEventCleanTask. enqueue posts an
 * EventSaveTask to TaskThread, which reaches insertRecord through saveEvent. queryEvents reads
 * sorted rows, decrypts each body and stops at a character budget, and deleteByIds removes rows by
 * primary key once they are sent. Inserts and id deletes lock on dbHelper, and both set
 * UploadController's paused flag.
 */
package com.xiaomi.onetrack.task;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.UploadController;
import com.xiaomi.onetrack.crypto.SecretKeyCrypto;
import com.xiaomi.onetrack.crypto.Base64Codec;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.core.EventPayload;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PreferenceStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单例。负责管理事件数据库，并注册广播接收器。
 */
public class EventStore {
    private static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 148);

    /**
     * The null check here is outside any lock, so the first callers may all go into init; init's
     * locked second check ensures only one instance is built.
     */
    public static EventStore getInstance() {
        if (instance == null) {
            init(AppContext.getBaseContext());
        }
        return instance;
    }

    /**
     * The instance is built at most once, but the receiver is registered on every call, so calling
     * init again registers the same static receiver on that context again.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (EventStore.class) {
                if (instance == null) {
                    instance = new EventStore();
                }
            }
        }
        registerReceiver(context);
    }

    /**
     * Both actions go to the single static receiver, registered on whatever context the caller
     * passed, not the application context.
     */
    private static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 155));
        filter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 176));
        context.registerReceiver(receiver, filter);
    }

    /**
     * Holds the database and is also the lock object that orders inserts and deletes by id.
     */
    private EventDbHelper dbHelper;
    private static EventStore instance;
    private static final String PREF_KEY = HexDecryptUtils.decrypt(new byte[]{}, 187);
    private static final int MAX_EVENT_COUNT = 300;
    private static final int MAX_BATCH_CHARS = 300 * 1024;  //一个批次最大字符数为300kb
    private static final int MAX_BLOB_SIZE = 200 * 1024;  //一条数据的最大值为200kb
    private static final int MAX_AGE_DAYS = 7;
    private static final boolean DEBUG = false;

    /**
     * The helper uses AppContext.getContext rather than the context given to init. The cleanup
     * task is posted during construction, before any save task can be posted through this
     * instance.
     */
    private EventStore() {
        Context context = AppContext.getContext();
        dbHelper = new EventDbHelper(context);
        scheduleCheck();
    }

    /**
     * Static bridges let the task classes reach private state; saveEvent writes synchronously on
     * the calling thread.
     */
    public static EventDbHelper getDbHelper(EventStore store) {
        return store.dbHelper;
    }

    public static void saveEvent(EventStore store, EventPayload event) {
        store.insertRecord(event);
    }

    /**
     * Returns as soon as the task is posted. Holding this monitor only orders the posting; the
     * write itself is ordered by the dbHelper lock in insertRecord.
     */
    public synchronized void enqueue(final EventPayload event) {
        TaskThread.post(new EventSaveTask(this, event));
    }

    /**
     * Invalid events are only logged and dropped. Each row stores the app key, category, event
     * name, priority, insert time and encrypted extras.
     */
    private void insertRecord(EventPayload event) {
        synchronized (dbHelper) {
            if (!event.isValid()) {
                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 67),
                        Base64DecryptUtils.decrypt(new byte[]{}, 223) + event.getEventName());
                return;
            }
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 34), event.getAppKey());
            contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 17), event.getCategory());
            contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 68), event.getEventName());
            contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 105), event.getPriority());
            // The stored time is the moment of insertion, not the moment the event happened.
            contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 86), System.currentTimeMillis());
            String content = event.getExtras().toString();
            // Encryption comes before the size check, so the 200 KB limit (204,800 bytes) applies
            // to the encrypted bytes, and an event that is too large is dropped whole rather than
            // cut short.
            byte[] encryptedContent = encrypt(content);
            if (encryptedContent.length > MAX_BLOB_SIZE) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 221),
                        Base64DecryptUtils.decrypt(new byte[]{}, 68));
                return;
            }
            contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 41), encryptedContent);
            // SQLiteDatabase.insert returns -1 instead of throwing on failure; in that case
            // neither the preference time nor the upload flag changes.
            long rowId = db.insert(Base64DecryptUtils.decrypt(new byte[]{}, 19), null, contentValues);
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 65),
                    HexDecryptUtils.decrypt(new byte[]{}, 125) + rowId);
            if (rowId != -1) {
                // The count query runs only when debug logging is on, so normal inserts cost no
                // extra query.
                if (Logger2.debugEnabled) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 243),
                            HexDecryptUtils.decrypt(new byte[]{}, 1) + getCount());
                }
                // 特定事件写入时记录当前时间
                long now = System.currentTimeMillis();
                if (Base64DecryptUtils.decrypt(new byte[]{}, 124).equals(event.getEventName())) {
                    PreferenceStore.setLastEventTime(now);
                }

                // A stored row clears the paused flag, so uploads can resume once new data exists.
                UploadController.setPaused(false);
            }
        }
    }

    public long getCount() {
        return DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), HexDecryptUtils.decrypt(new byte[]{}, 219));
    }

    /**
     * The key is rebuilt on each call from the hex text of the key bytes, and encrypt and decrypt
     * must build it the same way. getBytes uses the platform default charset on both the key and
     * the content.
     */
    public static byte[] encrypt(String content) {
        String aesKey = DigestUtils.toHexString(Base64Codec.getKeyBytes(), true);
        return SecretKeyCrypto.encrypt(content.getBytes(), aesKey.getBytes());
    }

    public static String decrypt(byte[] encryptedBytes) {
        String aesKey = DigestUtils.toHexString(Base64Codec.getKeyBytes(), true);
        byte[] content = SecretKeyCrypto.decrypt(encryptedBytes, aesKey.getBytes());
        return new String(content);
    }

    /**
     * Returns null when there are no rows, when the first sorted row's priority is above the
     * threshold, or on any error. Only the first row is checked: with threshold 1, a first row of
     * priority 2 gives null, while a first row of 0 starts a batch that also takes later rows of
     * any priority.
     */
    public EventBatch queryEvents(int priorityThreshold) {
        //查询本次要发送的事件数据，第一条数据的优先级高于阈值时不返回结果。
        Cursor cursor  = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.query(HexDecryptUtils.decrypt(new byte[]{}, 196), null, null, null, null, null, Base64DecryptUtils.decrypt(new byte[]{}, 172));
            int idIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 74));
            int packageIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 119));
            int classIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 38));
            int timeIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 252));
            int priorityIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 196));
            int contentIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 142));
            int createTimeIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 99));
            JSONArray eventArray = new JSONArray();
            ArrayList<Long> rowIds = new ArrayList<>();
            boolean fetchFirst = true; //是否为第一条数据。
            int totalLen = 0;  //批次总字符长度。
            int resultLen = 0;   //查询到的数据的数量。
            while (cursor.moveToNext()) {
                long rowId = cursor.getLong(idIndex);
                cursor.getLong(createTimeIndex);
                cursor.getString(packageIndex);
                byte[] body = cursor.getBlob(contentIndex);
                // A row with no blob gives null content.
                String content = body != null ? decrypt(body) : null;

                if (fetchFirst) {
                    //以第一条数据为优先级门槛。
                    int priority = cursor.getInt(priorityIndex);
                    if (priority > priorityThreshold) {
                        // 如果优先级高于本次约定的优先级阈值，就不返回结果
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 139),
                                HexDecryptUtils.decrypt(new byte[]{}, 241) + priorityThreshold + HexDecryptUtils.decrypt(new byte[]{}, 33) + priority);
                        return null;
                    }
                    fetchFirst = false;
                }

                // 解析失败时整个查询失败，由外层异常处理
                JSONObject itemObject = new JSONObject(content);
                try {
                    eventArray.put(itemObject);
                    rowIds.add(rowId);
                    resultLen++;
                } catch (Exception e) {
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 55), Base64DecryptUtils.decrypt(new byte[]{}, 3), e);
                }
                // The budget counts characters of the decrypted JSON, not bytes, and the row that
                // crosses it is kept: 250,000 characters so far plus a 60,000-character row gives
                // 310,000, which is at least 307,200, so the loop stops with that row included.
                int itemLen = content.length();
                totalLen += itemLen;
                if (totalLen >= MAX_BATCH_CHARS) { //该批次数据大小超过约定值。
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 252),
                            Base64DecryptUtils.decrypt(new byte[]{}, 156) + totalLen);
                    break;
                }
            }
            // If no row was collected, control falls through to the final return null.
            if (rowIds.size() > 0) {
                // 准备编辑结果
                boolean isLimit; //查询的边界标志：即达到命中集
                int lastPriority;  //最后一条数据的优先级。
                // After the cursor is exhausted, isAfterLast is true. After a budget break, the
                // cursor still sits on the row that crossed the budget, so lastPriority is that
                // included row's priority.
                if (cursor.isAfterLast()) {
                    // 已经取完，是边界
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 182),
                            Base64DecryptUtils.decrypt(new byte[]{}, 187));
                    isLimit = true;
                } else {
                    lastPriority = cursor.getInt(priorityIndex);
                    isLimit = lastPriority > priorityThreshold;//最后一条数据的优先级是否高于门槛。
                }
                // The row ids go back with the batch so the caller can pass them to deleteByIds
                // after a successful send.
                return new EventBatch(eventArray, resultLen, rowIds, isLimit);
            }
        } catch (SQLiteBlobTooBigException e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 21), Base64DecryptUtils.decrypt(new byte[]{}, 45), e);
            // A blob too large to read makes every stored event be deleted, so later queries do
            // not meet the same row again.
            deleteAll();
        } catch (Exception e) {
            // Any other failure, including unparsable JSON, is logged only at debug level and ends
            // in null.
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 174), "", e);
        } finally {
            // Runs on every path, including the early null return for a high-priority first row.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public void scheduleCheck() {
        TaskThread.post(new ExpiredEventCleanTask(this));
    }

    /**
     * 删除数据库中指定主键的数据
     *
     * @param ids 已发送的数据集合的主键
     */
    public int deleteByIds(ArrayList<Long> ids) {
        // Null or empty input returns 0 without touching the database or the upload flag.
        synchronized (dbHelper) {
            int deleteCount = 0;
            if (ids == null || ids.size() == 0) {
                return deleteCount;
            }
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // This is only a starting size for the builder: three ids starting with 1234 give
                // 3 × (1 + 4) + 16 = 31 characters. The clause is built from long values, so every
                // id is numeric text.
                int capacity = (ids.size() * (1 + (Long.toString(ids.get(0)).length()))) + 16;
                final StringBuilder s = new StringBuilder(capacity);
                s.append(HexDecryptUtils.decrypt(new byte[]{}, 122));
                s.append(HexDecryptUtils.decrypt(new byte[]{}, 85));
                s.append(ids.get(0));
                for (int i = 1, size = ids.size(); i < size; i++) {
                    s.append(HexDecryptUtils.decrypt(new byte[]{}, 113));
                    s.append(ids.get(i));
                }
                s.append(HexDecryptUtils.decrypt(new byte[]{}, 133));
                deleteCount = db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 27), s.toString(), null);
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 242),
                        HexDecryptUtils.decrypt(new byte[]{}, 14) + deleteCount);
                // The count comes from the shared instance, which is this same object once init
                // has run.
                long count = EventStore.getInstance().getCount();
                boolean sendQuickly = false;
                if (count == 0) {
                    sendQuickly = true;
                }
                // An empty table pauses uploads, and any rows left clear the pause: 0 rows gives
                // true, 5 rows gives false.
                UploadController.setPaused(sendQuickly);
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 18),
                        Base64DecryptUtils.decrypt(new byte[]{}, 140) + count);
            } catch (Exception e) {
                // Any failure returns 0. If it happens before the flag is set, the paused state
                // stays unchanged.
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 193),
                        HexDecryptUtils.decrypt(new byte[]{}, 13) + e);
                return 0;
            }
            return deleteCount;
        }
    }

    /**
     * 注册到 Context 的广播接收器
     */
    private static BroadcastReceiver receiver = new TaskDispatcher();

    /**
     * Called from queryEvents after a blob read error; failures are only printed, and the caller
     * still returns null.
     */
    private void deleteAll() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete(HexDecryptUtils.decrypt(new byte[]{}, 20), null, null);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 126),
                    HexDecryptUtils.decrypt(new byte[]{}, 58));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 辅助小数据库类。负责初始化打开数据库。
     */
    public static class EventDbHelper extends SQLiteOpenHelper {
        private static final String DB_NAME = null;
        public static final String COLUMN_APP_ID = null;
        public static final String COLUMN_PACKAGE = null;
        public static final String COLUMN_EVENT_NAME = null;
        public static final String COLUMN_PRIORITY = null;
        public static final String COLUMN_TIMESTAMP = null;
        public static final String COLUMN_DATA = null;
        public static final String TABLE_NAME = null;
        public static final String COLUMN_ID = null;
        public static final String SQL_CREATE_TABLE = null;
        private static final int DB_VERSION = 1;

        /**
         * A null cursor factory means default cursors. Version 1 means onCreate runs only when the
         * database file does not exist yet.
         */
        public EventDbHelper(Context context) {
            super(context, Base64DecryptUtils.decrypt(new byte[]{}, 83), null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The table is created with a single execSQL statement, so a change to the schema must
            // go into this one statement.
            String stmt = Base64DecryptUtils.decrypt(new byte[]{}, 137);
            db.execSQL(stmt);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
