/*
 * Registers one AdLoader under the ConstantsHolder class key when the class loads, and exposes
 * that registry through the PlaceholderStub interface.
 */
package com.seltalor;

import android.util.SparseArray;

import java.util.HashMap;

import app.analytics.sdk.AdLoader;
import app.analytics.common.util.service.PlaceholderStub;
import app.core.event.dispatch.registry.ads.ConstantsHolder;

public final class ServiceRegistry implements PlaceholderStub {
    /**
     * The map is static and mutable, and getServiceMap returns this same instance, so a change
     * made through any caller is seen by all callers.
     */
    public static final HashMap<Class, SparseArray<Object>> serviceMap = new HashMap<>();
    static {
        SparseArray<Object> adMap = new SparseArray<>();
        adMap.put(0, new AdLoader());
        serviceMap.put(ConstantsHolder.class, adMap);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServiceMap() {
        return serviceMap;
    }
}
