/*
 * Deletes stored events older than a cutoff of midnight seven days ago, then sets the upload pause
 * flag from the number of events left. The whole run holds the lock on the store's database
 * helper, so it does not interleave with other code that synchronizes on that helper. Errors are
 * logged as warnings, and the cursor is closed in finally.
 */
package com.xiaomi.onetrack.task;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.UploadController;
import com.xiaomi.onetrack.util.Logger2;

import java.util.Calendar;

public class ExpiredEventCleanTask implements Runnable {
    public final EventStore database;

    public ExpiredEventCleanTask(EventStore database) {
        this.database = database;
    }

    @Override
    public void run() {
        synchronized (EventStore.getDbHelper(database)) {
            Cursor query = null;
            try {
                SQLiteDatabase db = EventStore.getDbHelper(database).getWritableDatabase();
                // 计算过期时间
                Calendar calendar = Calendar.getInstance(); //得到日历
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Lenient Calendar carries a negative day into the previous year; on 3 January the
                // day becomes 3 - 7 = -4, which normalizes to 27 December.
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long expiredTime = calendar.getTimeInMillis();
                String selection = HexDecryptUtils.decrypt(new byte[]{}, 3);
                String selectionArgs[] = {Long.toString(expiredTime)};
                // 获取过期数据
                query = db.query(Base64DecryptUtils.decrypt(new byte[]{}, 165), new String[]{}, selection, selectionArgs, null, null, HexDecryptUtils.decrypt(new byte[]{}, 17));
                // The query is used only for its row count; delete runs only when at least one row
                // matched the same selection and argument.
                if (query.getCount() != 0) {
                    int count = db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 146), selection, selectionArgs);
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 249) + count);
                }
                // The count comes from the EventStore singleton rather than the database field;
                // zero events left sets paused to true, and any other count clears it.
                long count = EventStore.getInstance().getCount();
                UploadController.setPaused(count == 0);
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 206), HexDecryptUtils.decrypt(new byte[]{}, 84) + count);
            } catch (Exception e) {
                Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 185), HexDecryptUtils.decrypt(new byte[]{}, 106) + e);
            } finally {
                if (query != null) {
                    query.close();
                }
            }
        }
    }
}
