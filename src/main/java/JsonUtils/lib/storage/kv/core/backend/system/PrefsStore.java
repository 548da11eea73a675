/*
 * Adapts one SharedPreferences file to the same store interface as MemoryStore. Reads go straight
 * to the preferences, and each write opens its own editor and commits it with apply, so every put,
 * remove or clear is a separate commit. apply updates the in-memory preferences at once and writes
 * to disk in the background, so a read right after a put already sees the new value.
 */
package JsonUtils.lib.storage.kv.core.backend.system;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

import JsonUtils.lib.storage.kv.core.AdLoader;

/**
 * Key-value store over one SharedPreferences file.
 */
public class PrefsStore implements AdLoader {

    private final SharedPreferences prefs;

    public PrefsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    @Override
    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    @Override
    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    @Override
    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    @Override
    public void putString(String key, String value) {
        // A null value removes the key, which matches MemoryStore.
        prefs.edit().putString(key, value).apply();
    }

    @Override
    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    @Override
    public int getInt(String key, int def) {
        // As in MemoryStore, a key that was written with another type makes this throw
        // ClassCastException rather than return the default.
        return prefs.getInt(key, def);
    }

    @Override
    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    @Override
    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    @Override
    public void clear() {
        // Empties the whole preferences file, including keys that other code wrote to the same
        // file.
        prefs.edit().clear().apply();
    }

    @Override
    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    @Override
    public void putFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    @Override
    public float getFloat(String key, float def) {
        return prefs.getFloat(key, def);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> def) {
        return prefs.getStringSet(key, def);
    }

    @Override
    public void putStringSet(String key, Set<String> value) {
        prefs.edit().putStringSet(key, value).apply();
    }
}
