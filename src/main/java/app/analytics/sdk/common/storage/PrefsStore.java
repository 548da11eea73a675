/*
 * Reads and writes longs and strings in the private analytics_usage preferences file, looked up
 * from the launch context on each call.
 */
package app.analytics.sdk.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.intent.launch.AppContext;

public class PrefsStore {

    public static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("analytics_usage", Context.MODE_PRIVATE);
    }

    public static void putLong(String key, long value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getLong right after sees the new value.
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }
}
