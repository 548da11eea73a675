/*
 * Reads an int from the named private preferences file, giving def when the key is absent.
 */
package app.config.core.PlaceholderStub.util;

import android.content.Context;

import app.intent.launch.AppContext;

/**
 * Per-file preference values.
 */
public class Md5Utils {

    public static int toInt(String file, String key, int def) {
        return AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, def);
    }
}
