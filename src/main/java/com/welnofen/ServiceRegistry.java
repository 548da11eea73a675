package com.welnofen;

import android.util.SparseArray;

import java.util.HashMap;

import sdk.core.ads.common.plugin.ServiceIndex;
import app.core.event.dispatch.registry.ads.AdRequest;
import sdk.core.impl.game.GameManager;

public final class ServiceRegistry implements ServiceIndex {
    public static final HashMap<Class, SparseArray<Object>> servicesByType;

    @Override
    public HashMap<Class, SparseArray<Object>> getServicesByType() {
        return servicesByType;
    }

    static {
        servicesByType = new HashMap<>();
        SparseArray<Object> games = new SparseArray<>();
        games.put(0, new GameManager());
        servicesByType.put(AdRequest.class, games);
    }
}
