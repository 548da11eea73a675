package com.xiaomi.onetrack.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.util.Calendar;

public class DatabaseCleaner implements Runnable {
    public final EventDatabase dbHelper;

    public DatabaseCleaner(EventDatabase eventDatabase) {
        this.dbHelper = eventDatabase;
    }
    @Override
    public void run() {
        synchronized (EventDatabase.getDbHelper(dbHelper)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase writableDatabase = EventDatabase.getDbHelper(dbHelper).getWritableDatabase();
                // Midnight at the start of the day seven days ago
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(System.currentTimeMillis());
                instance.set(6, instance.get(6) - 7);
                instance.set(11, 0);
                instance.set(12, 0);
                instance.set(13, 0);
                long timeInMillis = instance.getTimeInMillis();
                String selection = Base64DecryptUtils.decrypt(new byte[]{}, 189);
                String[] selectionArgs = {Long.toString(timeInMillis)};
                cursor = writableDatabase.query(HexDecryptUtils.decrypt(new byte[]{}, 149), new String[]{}, selection, selectionArgs, null, null, HexDecryptUtils.decrypt(new byte[]{}, 159));
                if (cursor.getCount() != 0) {
                    int delete = writableDatabase.delete(Base64DecryptUtils.decrypt(new byte[]{}, 47), selection, selectionArgs);
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{(byte) 115, (byte) 23, (byte) 90, (byte) 53, (byte) 91, (byte) 50, (byte) 70, (byte) 41, (byte) 91, (byte) 22, (byte) 119, (byte) 25, (byte) 120, (byte) 31, (byte) 122, (byte) 8}, 50), Base64DecryptUtils.decrypt(new byte[]{}, 172) + delete);
                }
                if (Logger2.debugEnabled) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 235), Base64DecryptUtils.decrypt(new byte[]{}, 154) + dbHelper.getEventCount());
                }
            } catch (Exception e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 156), HexDecryptUtils.decrypt(new byte[]{}, 199) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
