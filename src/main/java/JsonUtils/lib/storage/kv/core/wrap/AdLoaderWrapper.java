/*
 * Decorates another store. Every read passes straight through, and every write, removal and clear
 * is first applied to the wrapped store and then reported to the optional listener with the key it
 * touched. Because the report follows the write, a listener that reads the key back gets the value
 * the wrapped store now returns.
 */
package JsonUtils.lib.storage.kv.core.wrap;

import java.util.Map;
import java.util.Set;

import JsonUtils.lib.storage.kv.core.AdLoader;

/**
 * A store that passes everything to another one and tells a listener about each change.
 */
public class AdLoaderWrapper implements AdLoader {

    private final AdLoader store;
    /**
     * Optional and replaceable at any time; while it is null, changes are simply not reported.
     */
    private AppContext2 listener;

    public AdLoaderWrapper(AdLoader store) {
        this.store = store;
    }

    public void setListener(AppContext2 listener) {
        this.listener = listener;
    }

    /**
     * Runs only after the wrapped store has been updated, so an exception thrown by the listener
     * reaches the caller of the put even though the value is already stored.
     */
    private void changed(String key) {
        if (listener != null) {
            listener.onChanged(key);
        }
    }

    @Override
    public Map<String, ?> getAll() {
        return store.getAll();
    }

    @Override
    public void remove(String key) {
        // The removal is reported even when the key was absent.
        store.remove(key);
        changed(key);
    }

    @Override
    public void putInt(String key, int value) {
        store.putInt(key, value);
        changed(key);
    }

    @Override
    public void putLong(String key, long value) {
        store.putLong(key, value);
        changed(key);
    }

    @Override
    public void putString(String key, String value) {
        store.putString(key, value);
        changed(key);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        store.putBoolean(key, value);
        changed(key);
    }

    @Override
    public int getInt(String key, int def) {
        return store.getInt(key, def);
    }

    @Override
    public long getLong(String key, long def) {
        return store.getLong(key, def);
    }

    @Override
    public String getString(String key, String def) {
        return store.getString(key, def);
    }

    @Override
    public void clear() {
        store.clear();
        // Reports a null key, so a listener must read null as "any key may have changed".
        changed(null);
    }

    @Override
    public boolean getBoolean(String key, boolean def) {
        return store.getBoolean(key, def);
    }

    @Override
    public void putFloat(String key, float value) {
        store.putFloat(key, value);
        changed(key);
    }

    @Override
    public float getFloat(String key, float def) {
        return store.getFloat(key, def);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> def) {
        return store.getStringSet(key, def);
    }

    @Override
    public void putStringSet(String key, Set<String> value) {
        store.putStringSet(key, value);
        changed(key);
    }
}
