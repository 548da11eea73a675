/*
 * Registry of service implementations keyed by service class, each holding a SparseArray of
 * instances by int index, filled once when the class loads.
 */
package com.services;

import android.util.SparseArray;

import java.util.HashMap;

import sdk.core.module.core.ServiceImpl;
import sdk.core.platform.base.service.ServiceProvider;
import app.core.event.dispatch.registry.ads.AdService;

public final class DefaultServiceProvider implements ServiceProvider {

    /**
     * getServices hands this same mutable static map to every caller.
     */
    public static final HashMap<Class, SparseArray<Object>> services = new HashMap<Class, SparseArray<Object>>();

    // Registers the single implementation of Service under index 0.
    static {
        SparseArray<Object> array = new SparseArray<Object>();
        array.put(0, new ServiceImpl());
        services.put(AdService.class, array);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServices() {
        return services;
    }

}
