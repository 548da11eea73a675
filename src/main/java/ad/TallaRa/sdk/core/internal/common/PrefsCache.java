/*
 * Wraps one private SharedPreferences file, opened by name through the application context. The
 * typed getters return the caller's default when a key is absent, and each setter or clear applies
 * one change through its own editor.
 */
package ad.TallaRa.sdk.core.internal.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsCache {
    public SharedPreferences client;

    public PrefsCache(String str) {
        // AppContext must already hold a context, because the file is opened here at construction.
        this.client = AppContext.getContext().getSharedPreferences(str, Context.MODE_PRIVATE);
    }

    public String getString(String str, String str2) {
        return this.client.getString(str, str2);
    }

    public int getInt(String str, int i) {
        return this.client.getInt(str, i);
    }

    public long getLong(String str, long j) {
        return this.client.getLong(str, j);
    }

    public void putString(String str, String str2) {
        SharedPreferences.Editor edit = this.client.edit();
        edit.putString(str, str2);
        // apply() updates memory at once and writes to disk in the background, so a following
        // getString already sees the new value.
        edit.apply();
    }

    public void putInt(String str, int i) {
        SharedPreferences.Editor edit = this.client.edit();
        edit.putInt(str, i);
        edit.apply();
    }

    public void putLong(String str, long j) {
        SharedPreferences.Editor edit = this.client.edit();
        edit.putLong(str, j);
        edit.apply();
    }

    public void clear() {
        SharedPreferences.Editor edit = this.client.edit();
        edit.clear();
        edit.apply();
    }
}
