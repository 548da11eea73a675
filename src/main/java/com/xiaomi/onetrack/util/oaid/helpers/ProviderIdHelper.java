/*
 * Reads the OAID from the first column of the first row of a content-provider query. A missing
 * provider, an empty result, a null value or an exception each give an empty string.
 */
package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class ProviderIdHelper {
    private static final Uri URI = Uri.parse("content://com.miui.idprovider/oaid");

    public String getOaid(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(URI, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String id = cursor.getString(0);
                return id != null ? id : "";
            }
        } catch (Exception ignored) {
        } finally {
            // The cursor is closed on every path, the early return included.
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }
}
