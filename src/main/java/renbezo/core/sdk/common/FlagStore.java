package renbezo.core.sdk.common;

import android.content.Context;

import app.intent.launch.AppContext;

/**
 * Boolean flags kept in named preference files.
 */
public class FlagStore {
    public static void put(String name, String key, boolean value) {
        AppContext.context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
