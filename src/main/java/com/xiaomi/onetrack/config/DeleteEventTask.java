/*
 * Runnable that deletes the rows matching one id from a table in ConfigManager's database, on
 * whichever thread runs it.
 */
package com.xiaomi.onetrack.config;

import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class DeleteEventTask implements Runnable {

    public final String rowId;

    public final ConfigManager owner;

    public DeleteEventTask(ConfigManager owner, String rowId) {

        this.owner = owner;

        this.rowId = rowId;
    }

    @Override
    public void run() {
        try {
            SQLiteDatabase writableDatabase = ConfigManager.getDbHelper(owner).getWritableDatabase();
            String whereClause = HexDecryptUtils.decrypt(new byte[] {}, 253);
            String tableName = Base64DecryptUtils.decrypt(new byte[] {}, 0);
            String[] selectionArgs = {this.rowId};
            // The id is passed as a selection argument, not joined into the where clause, so the
            // database binds it as a value.
            writableDatabase.delete(tableName, whereClause, selectionArgs);
        } catch (Exception e) {
            // Any failure, including failing to open the database, is printed and dropped, so the
            // caller gets no sign that the delete did not happen.
            e.printStackTrace();
        }
    }
}
