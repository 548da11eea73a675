/*
 * Prunes stored rows from the event database using a cutoff time computed at run time. The whole
 * run holds the monitor of the database helper, so it cannot interleave with other code that
 * synchronizes on that same helper. It first queries with a selection and the cutoff, and deletes
 * with the same selection only when that query found rows. When debug logging is on, it then logs
 * the remaining event count. Any exception is logged and swallowed, and the cursor is closed in
 * all cases.
 */
package com.xiaomi.onetrack.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.util.Calendar;

public class DatabaseCleaner implements Runnable {
    public final EventDatabase eventDatabase;

    public DatabaseCleaner(EventDatabase eventDatabase) {
        this.eventDatabase = eventDatabase;
    }
    @Override
    public void run() {
        synchronized (EventDatabase.getDbHelper(eventDatabase)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase writableDatabase = EventDatabase.getDbHelper(eventDatabase).getWritableDatabase();
                // Midnight at the start of the day seven days ago
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Calendar is lenient by default, so a day of year below 1 rolls into the previous
                // year; for example, January 3 (day 3) becomes day -4, which resolves to December
                // 27 of the year before.
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long timeInMillis = calendar.getTimeInMillis();
                String selection = Base64DecryptUtils.decrypt(new byte[]{}, 189);
                // The cutoff in epoch milliseconds is passed as text, as the only selection
                // argument for both the query and the delete.
                String[] selectionArgs = {Long.toString(timeInMillis)};
                cursor = writableDatabase.query(HexDecryptUtils.decrypt(new byte[]{}, 149), new String[]{}, selection, selectionArgs, null, null, HexDecryptUtils.decrypt(new byte[]{}, 159));
                // The query only serves to see whether anything matches; since the lock is still
                // held, the delete with the same selection and arguments acts on the rows that
                // were just counted.
                if (cursor.getCount() != 0) {
                    int deleteCount = writableDatabase.delete(Base64DecryptUtils.decrypt(new byte[]{}, 47), selection, selectionArgs);
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{(byte) 115, (byte) 23, (byte) 90, (byte) 53, (byte) 91, (byte) 50, (byte) 70, (byte) 41, (byte) 91, (byte) 22, (byte) 119, (byte) 25, (byte) 120, (byte) 31, (byte) 122, (byte) 8}, 50), Base64DecryptUtils.decrypt(new byte[]{}, 172) + deleteCount);
                }
                // The check skips the extra getEventCount call when debug output is off.
                if (Logger2.debugEnabled) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 235), Base64DecryptUtils.decrypt(new byte[]{}, 154) + eventDatabase.getEventCount());
                }
            } catch (Exception e) {
                // Any failure, including one while opening the writable database, ends here, so
                // run never throws on the thread that runs it.
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 156), HexDecryptUtils.decrypt(new byte[]{}, 199) + e);
            } finally {
                // The cursor is still null if the failure came before the query returned.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
