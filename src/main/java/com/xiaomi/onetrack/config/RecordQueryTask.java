/*
 * Looks up one cached configuration row by key in the database held by a ConfigManager and turns
 * it into a CachedRecord. query() does the work and call() exposes it as a Callable so it can be
 * handed to an executor. The cursor is closed on every exit path, and an ordinary exception during
 * the read yields null instead of propagating.
 */
package com.xiaomi.onetrack.config;

import android.database.Cursor;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Implements the raw Callable type, so call() returns Object and callers must cast the result to
 * CachedRecord.
 */
public class RecordQueryTask implements Callable {

    public final ConfigManager configManager;
    public final String key;

    public RecordQueryTask(ConfigManager configManager, String key) {
        this.configManager = configManager;
        this.key = key;
    }

    /**
     * Returns a record built from the first matching row, or null when no row matches or an
     * Exception is thrown while reading; any other Throwable is rethrown after the cursor is
     * closed.
     */
    public CachedRecord query() throws Exception {
        Cursor cursor = null;
        CachedRecord record = null;
        try {
            String selection = HexDecryptUtils.decrypt(new byte[]{}, 237);
            // The key goes in as a selection argument, not as part of the selection string.
            cursor = ConfigManager.getDbHelper(configManager).getWritableDatabase().query(HexDecryptUtils.decrypt(new byte[]{}, 71),
                    null, selection, new String[]{key}, null, null, null);
            // Column indexes are resolved once before reading; a missing column gives -1, which
            // makes the later getters throw and leads to the null return below.
            int columnKey = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 29)), columnExtra = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 238)),
                    columnValue = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 189)), columnTime = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 199));
            // Uses a single moveToNext instead of a loop, so if several rows match the key only
            // the first is used.
            if (cursor.moveToNext()) {
                record = new CachedRecord();
                //主键
                record.key = cursor.getString(columnKey);
                // 扩展字段
                String extra = cursor.getString(columnExtra);
                // A null or empty extra leaves record.extra null; malformed JSON throws a
                // JSONException, which the catch below turns into a null result.
                if(!TextUtils.isEmpty(extra)) {
                    record.extra = new JSONObject(extra);
                }
                // 过期时间
                record.expireTime = ConfigManager.getRate(record.extra);
                // 配置字段
                record.value = cursor.getString(columnValue);
                //事件发生时间
                record.timestamp = cursor.getLong(columnTime);
            }
        }
        catch (Exception e) {
            // The cursor may still be null here if the query call itself threw, hence the null
            // check before closing.
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 75), e.getMessage());
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception closeError) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 86),
                            Base64DecryptUtils.decrypt(new byte[]{}, 51));
                }
            }
            return null;
        }
        catch (Throwable t) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception closeError) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 203),
                            Base64DecryptUtils.decrypt(new byte[]{}, 228));
                }
            }
            // Errors that are not Exceptions are passed on to the caller once the cursor is
            // released.
            throw t;
        }
        // 查询到记录与未查询到记录时分别关闭游标
        if (record != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 7),
                        HexDecryptUtils.decrypt(new byte[]{}, 43));
            }
            return record;
        }
        try {
            cursor.close();
        } catch (Exception e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 58),
                    HexDecryptUtils.decrypt(new byte[]{}, 99));
        }
        return null;
    }

    @Override
    public Object call() throws Exception {
        return query();
    }
}
