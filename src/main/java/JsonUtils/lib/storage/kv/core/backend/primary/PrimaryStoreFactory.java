/*
 * Keeps one MemoryStore per name for the whole process, so every create call with the same name
 * returns the same instance and sees the same data.
 */
package JsonUtils.lib.storage.kv.core.backend.primary;

import java.util.concurrent.ConcurrentHashMap;

import JsonUtils.lib.storage.kv.core.AdLoader;

/**
 * One in-process store per name.
 */
public class PrimaryStoreFactory {

    private static final ConcurrentHashMap<String, MemoryStore> STORES = new ConcurrentHashMap<>();

    public static AdLoader create(String name) {
        MemoryStore store = STORES.get(name);
        if (store == null) {
            STORES.putIfAbsent(name, new MemoryStore());
            store = STORES.get(name);
        }
        return store;
    }
}
