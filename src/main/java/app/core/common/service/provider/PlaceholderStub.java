/*
 * Adapts a provider table to TypeRegistry: getEntries returns whatever getProviders supplies, so
 * implementers only write getProviders.
 */
package app.core.common.service.provider;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.event.dispatch.registry.TypeRegistry;

public interface PlaceholderStub extends TypeRegistry {
    HashMap<Class, SparseArray<Object>> getProviders();

    @Override
    default HashMap<Class, SparseArray<Object>> getEntries() {
        return getProviders();
    }
}
