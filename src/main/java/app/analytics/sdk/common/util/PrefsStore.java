/*
 * Static int, long and boolean access to the private analytics_stats preferences file, fetched
 * again from the app context on each call. Getters return the given default when the key is
 * absent, and putInt saves with apply, so the write reaches disk in the background.
 */
package app.analytics.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.intent.launch.AppContext;

public class PrefsStore {

    public static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("analytics_stats", Context.MODE_PRIVATE);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }
}
