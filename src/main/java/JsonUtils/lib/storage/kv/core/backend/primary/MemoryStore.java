/*
 * Keeps typed key-value pairs in one concurrent map for the life of the object. Every typed put
 * and get goes through the private put and get helpers, so all value types share a single key
 * space, and a write of any type replaces the earlier value. A null value removes the key rather
 * than being stored.
 */
package JsonUtils.lib.storage.kv.core.backend.primary;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import JsonUtils.lib.storage.kv.core.AdLoader;

/**
 * Key-value store kept in memory for the life of the process.
 */
public class MemoryStore implements AdLoader {

    /**
     * Values are held boxed. ConcurrentHashMap takes no null keys, so any method here given a null
     * key throws NullPointerException.
     */
    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    private <T> T get(String key, T def) {
        Object value = values.get(key);
        // The unchecked cast leaves the type check to the typed getter: after putLong("n", 5L),
        // getInt("n", 0) throws ClassCastException instead of returning 0.
        return value != null ? (T) value : def;
    }

    private void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    @Override
    public Map<String, ?> getAll() {
        // Returns a shallow snapshot, so later writes do not show up in it, though any stored set
        // is the same instance.
        return new HashMap<>(values);
    }

    @Override
    public void remove(String key) {
        values.remove(key);
    }

    @Override
    public void putInt(String key, int value) {
        put(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    @Override
    public int getInt(String key, int def) {
        return get(key, def);
    }

    @Override
    public long getLong(String key, long def) {
        return get(key, def);
    }

    @Override
    public String getString(String key, String def) {
        return get(key, def);
    }

    @Override
    public void clear() {
        values.clear();
    }

    @Override
    public boolean getBoolean(String key, boolean def) {
        return get(key, def);
    }

    @Override
    public void putFloat(String key, float value) {
        put(key, value);
    }

    @Override
    public float getFloat(String key, float def) {
        return get(key, def);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> def) {
        return get(key, def);
    }

    @Override
    public void putStringSet(String key, Set<String> value) {
        // The set is copied on write, so later edits to the caller's set do not reach the store;
        // getStringSet hands back this stored copy itself.
        put(key, value == null ? null : new HashSet<>(value));
    }
}
