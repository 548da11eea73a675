/*
 * Lets an implementation supply its table of services by type through getServicesByType, which
 * getEntries returns for TypeRegistry.
 */
package sdk.core.ads.common.plugin;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.event.dispatch.registry.TypeRegistry;

public interface ServiceIndex extends TypeRegistry {
    HashMap<Class, SparseArray<Object>> getServicesByType();

    @Override
    default HashMap<Class, SparseArray<Object>> getEntries() {
        return getServicesByType();
    }
}
