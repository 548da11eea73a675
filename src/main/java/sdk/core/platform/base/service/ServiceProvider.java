/*
 * Lets an implementation supply its table of services by type through getServices, which
 * getEntries returns for TypeRegistry.
 */
package sdk.core.platform.base.service;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.event.dispatch.registry.TypeRegistry;

public interface ServiceProvider extends TypeRegistry {
    HashMap<Class, SparseArray<Object>> getServices();

    @Override
    default HashMap<Class, SparseArray<Object>> getEntries() {
        return getServices();
    }
}
