/*
 * Module index ServiceRegistry loads by name; its static block registers one
 * app.ads.base.AppContext2 at key 0 under the ads lifecycle EventReporter, which ServiceRegistry's
 * EventReporter loops call.
 */
package app.core.event.dispatch.registry.modules;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.event.dispatch.registry.TypeRegistry;

public final class AdsIndex implements TypeRegistry {
    public static final HashMap<Class, SparseArray<Object>> entries = new HashMap<>();
    static {
        SparseArray<Object> impl = new SparseArray<>();
        impl.put(0, new app.ads.base.AppContext2());
        entries.put(app.ads.core.service.api.lifecycle.EventReporter.class, impl);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getEntries() {
        return entries;
    }
}
