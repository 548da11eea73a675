/*
 * Module index ServiceRegistry loads by name; its static block registers one PlaceholderStub at
 * key 0 under the app Logger2 interface, reachable through get and getAll but not the lifecycle
 * loops.
 */
package app.core.event.dispatch.registry.modules;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.event.dispatch.registry.TypeRegistry;

public final class AppIndex implements TypeRegistry {
    public static final HashMap<Class, SparseArray<Object>> entries = new HashMap<>();
    static {
        SparseArray<Object> impl = new SparseArray<>();
        impl.put(0, new app.core.app.core.PlaceholderStub());
        entries.put(app.core.service.module.api.app.Logger2.class, impl);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getEntries() {
        return entries;
    }
}
