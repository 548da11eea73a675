/*
 * Reads and writes named values in one private SharedPreferences file, fetched from AppContext on
 * each call. Getters return an empty string or 0 for a key that was never written. Writes use
 * apply, which queues the disk write, except setLocalKey, which uses commit and writes before
 * returning.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.onetrack.core.AppContext;

public class PreferenceStore {
    /**
     * Changing this name starts a new, empty file, and every value stored under the old name is no
     * longer read.
     */
    private static final String NAME = "onetrack_prefs";

    private static SharedPreferences prefs() {
        // AppContext must already hold a context before any method here is called.
        return AppContext.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getCachedConfig() {
        return prefs().getString("config_cache", "");
    }

    public static void setConfigCache(String value) {
        prefs().edit().putString("config_cache", value).apply();
    }

    public static void setConfigVersion(String value) {
        prefs().edit().putString("config_version", value).apply();
    }

    public static String getEncryptedConfig() {
        return prefs().getString("encrypted_config", "");
    }

    public static void setEncryptedConfig(String value) {
        prefs().edit().putString("encrypted_config", value).apply();
    }

    public static void setConfigUpdateTime(long time) {
        prefs().edit().putLong("config_update_time", time).apply();
    }

    public static long getExpireTime() {
        // Returns 0 when no expire time has been stored yet.
        return prefs().getLong("expire_time", 0L);
    }

    public static void setExpireTime(long time) {
        prefs().edit().putLong("expire_time", time).apply();
    }

    public static void setLastEventTime(long time) {
        prefs().edit().putLong("last_event_time", time).apply();
    }

    public static String getUserId() {
        return prefs().getString("user_id", "");
    }

    public static String getUserTag() {
        return prefs().getString("user_tag", "");
    }

    public static String getLocalKey() {
        return prefs().getString("local_key", "");
    }

    public static void setLocalKey(String value) {
        // commit blocks until the value is written and returns whether it succeeded; that result
        // is dropped here.
        prefs().edit().putString("local_key", value).commit();
    }

    public static String getWifiSsid() {
        return prefs().getString("wifi_ssid", "");
    }
}
