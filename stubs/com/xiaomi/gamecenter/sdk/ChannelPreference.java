// Stand-in for the game SDK's channel preference store.
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

public class ChannelPreference {
    private static final String PREFS = "channel_prefs";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFS, 0).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, 0).edit().putString(key, value).apply();
    }
}
