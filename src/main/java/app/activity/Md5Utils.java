/*
 * Reads and writes boolean and int values in a named private SharedPreferences file of the
 * application context. Writes use apply, which updates memory at once and writes to disk in the
 * background, so a read right after a set sees the new value.
 */
package app.activity;

import android.content.Context;
import android.content.SharedPreferences;

import app.intent.launch.AppContext;

/**
 * Per-file preference values.
 */
public class Md5Utils {

    public static SharedPreferences prefs(String file) {
        return AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String file, String key, boolean def) {
        return prefs(file).getBoolean(key, def);
    }

    public static void setBoolean(String file, String key, boolean value) {
        prefs(file).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String file, String key, int def) {
        return prefs(file).getInt(key, def);
    }

    public static void setInt(String file, String key, int value) {
        prefs(file).edit().putInt(key, value).apply();
    }
}
