/*
 * Saves and reads strings in one private preferences file, reached through the context that
 * GlobalContext holds, so GlobalContext.init must run first.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;

import com.qq.e.comm.plugin.core.GlobalContext;

/** Small strings the plug-in keeps between runs. */
public class LocalStore {

    private static final String FILE = "gdt_local_store";

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but the in-memory copy changes at once, so a
        // getString right after sees the new value.
        GlobalContext.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(String key, String def) {
        return GlobalContext.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, def);
    }
}
