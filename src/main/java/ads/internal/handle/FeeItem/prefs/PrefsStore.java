/*
 * Reads and writes strings and ints in one private preferences file, "ads_store", fetched again
 * from AppContext's context on each call.
 */
package ads.internal.handle.FeeItem.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.intent.launch.AppContext;

/**
 * Preferences of the ads layer.
 */
public class PrefsStore {

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("ads_store", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        // apply() updates memory at once and disk in the background, so a read right after sees
        // the value, but a crash can lose it.
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
