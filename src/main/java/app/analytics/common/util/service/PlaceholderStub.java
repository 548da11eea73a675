/*
 * Implementers supply getServiceMap, and TypeRegistry's getEntries returns that same map, keyed by
 * class and then by sparse int index.
 */
package app.analytics.common.util.service;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.event.dispatch.registry.TypeRegistry;

public interface PlaceholderStub extends TypeRegistry {
    HashMap<Class, SparseArray<Object>> getServiceMap();

    @Override
    default HashMap<Class, SparseArray<Object>> getEntries() {
        return getServiceMap();
    }
}
