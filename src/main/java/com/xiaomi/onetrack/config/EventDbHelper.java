/*
 * SQLiteOpenHelper for the event database at schema version 1. onCreate runs one stored statement
 * and logs it, and onUpgrade does nothing.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class EventDbHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    /**
     * These name and column constants are all null and are not read anywhere in this class.
     */
    private static final String legacyName = null;
    public static final String columnA = null;
    public static final String columnB = null;
    public static final String columnC = null;
    public static final String columnD = null;
    public static final String columnE = null;
    public static final String columnF = null;
    public static final String columnG = null;
    public static final String columnH = null;

    public EventDbHelper(Context context) {
        // A null CursorFactory selects the default cursor. The file is opened lazily, and the
        // first getWritableDatabase call on a new database runs onCreate.
        super(context, HexDecryptUtils.decrypt(new byte[] {}, 116), null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(HexDecryptUtils.decrypt(new byte[] {}, 12));
        Log.d(HexDecryptUtils.decrypt(new byte[] {}, 193), HexDecryptUtils.decrypt(new byte[] {}, 210));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int prev, int next) {
    }
}
