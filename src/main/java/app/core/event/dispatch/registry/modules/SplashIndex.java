/*
 * Module index ServiceRegistry loads by name; its static block registers one splash
 * PlaceholderStub at key 0 under AdManagerRegistry, reachable through get and getAll, as no
 * lifecycle loop calls that type.
 */
package app.core.event.dispatch.registry.modules;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.event.dispatch.registry.TypeRegistry;

public final class SplashIndex implements TypeRegistry {
    public static final HashMap<Class, SparseArray<Object>> entries = new HashMap<>();
    static {
        SparseArray<Object> impl = new SparseArray<>();
        impl.put(0, new app.startup.splash.service.PlaceholderStub());
        entries.put(app.core.event.dispatch.registry.ads.AdManagerRegistry.class, impl);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getEntries() {
        return entries;
    }
}
