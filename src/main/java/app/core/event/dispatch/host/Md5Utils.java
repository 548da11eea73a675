/*
 * Static string and long values plus a presence check on private preferences files, with the file
 * named per call and the context taken from SdkContext each time. Setters use apply, so new values
 * are visible at once in memory but written to disk later.
 */
package app.core.event.dispatch.host;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.core.sdk.sdk.base.SdkContext;

/**
 * Key-value store on the app's preferences; an empty file name means the default file.
 */
public class Md5Utils {
    private static final String DEFAULT_FILE = "app_values";

    /**
     * A null or empty file name both pick app_values, so a key read with file null and with file
     * "" is the same entry.
     */
    private static SharedPreferences prefs(String file) {
        return SdkContext.getInstance().getContext()
                .getSharedPreferences(TextUtils.isEmpty(file) ? DEFAULT_FILE : file, Context.MODE_PRIVATE);
    }

    // True when the key is stored.
    public static boolean adView(String key, String file) {
        return prefs(file).contains(key);
    }

    /**
     * The default comes back only when the key is absent; a key stored with another type makes the
     * read throw ClassCastException.
     */
    public static long getLongValue(String key, String file, long defaultValue) {
        return prefs(file).getLong(key, defaultValue);
    }

    public static String getStringValue(String key, String file, String defaultValue) {
        return prefs(file).getString(key, defaultValue);
    }

    public static void setLongValue(String key, String file, long value) {
        // Replaces any earlier value of this key in the same file, whatever its type.
        prefs(file).edit().putLong(key, value).apply();
    }

    public static void setStringValue(String key, String file, String value) {
        prefs(file).edit().putString(key, value).apply();
    }
}
