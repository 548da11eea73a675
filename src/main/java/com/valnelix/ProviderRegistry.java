/*
 * Keeps one static map from a class key to a SparseArray of objects, and hands that same map out
 * through getProviders.
 */
package com.valnelix;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.common.service.provider.PlaceholderStub;
import app.core.event.dispatch.registry.ads.BackgroundExecutor;
import app.core.context.AppContext2;

public final class ProviderRegistry implements PlaceholderStub {
    public static final HashMap<Class, SparseArray<Object>> providers;
    static {
        // Built once when the class is initialised. It holds a single entry: BackgroundExecutor
        // maps to a new AppContext2 at index 0.
        providers =
                new HashMap<>();
        {
            SparseArray<Object> dep = new SparseArray<>();
            dep.put(0, new AppContext2());
            providers.put(BackgroundExecutor.class, dep);
        }
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getProviders() {
        return providers;
    }
}
