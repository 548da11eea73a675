// Stand-in for the game SDK's registry of pending screen callbacks.
package com.xiaomi.gamecenter.sdk.entry;

import java.util.HashMap;
import java.util.Map;

public class CallModel {
    private static final Map<Object, Object> CALLS = new HashMap<>();

    public static synchronized void put(Object key, Object callback) {
        CALLS.put(key, callback);
    }

    public static synchronized Object remove(Object key) {
        return CALLS.remove(key);
    }
}
