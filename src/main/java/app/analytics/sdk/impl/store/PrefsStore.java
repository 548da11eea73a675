/*
 * Int get and put on the private analytics_store file, separate from analytics_stats; the file is
 * fetched from AppContext.context on each call.
 */
package app.analytics.sdk.impl.store;

import android.content.Context;
import android.content.SharedPreferences;

import app.intent.launch.AppContext;

public class PrefsStore {
    private static SharedPreferences prefs() {
        return AppContext.context.getSharedPreferences("analytics_store", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
