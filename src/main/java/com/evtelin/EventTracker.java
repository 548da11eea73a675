/*
 * Wraps the com.xw.analytics EventTracker singleton so that event reporting never throws to
 * callers: each reporting method catches Throwable and only prints the stack trace. trackEvent
 * turns each map value into text before sending, and trackEventMap sends its map as given.
 * trackDetailedEvent either sends a bare event or, for one particular key, first builds a map from
 * several ConfigStore.MTbtBcKYIB results.
 */
package com.evtelin;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.config.ConfigStore;

import java.util.HashMap;
import java.util.Map;

import app.sdk.core.core.base.AppContext2;

public final class EventTracker {
    private static boolean enabled;

    private EventTracker() {
    }

    public static void trackEvent(String key, Map<String, Object> map) {
        try {
            HashMap hashMap = new HashMap();
            if (map != null) {
                for (String name : map.keySet()) {
                    // Concatenating with the empty string turns every value into its String form,
                    // so a null value becomes "null" and 5 becomes "5".
                    hashMap.put(name, "" + map.get(name));
                }
            }
            com.xw.analytics.EventTracker.getInstance().event(AppContext2.getInstance().getApplication(), key, hashMap);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void checkEnabled() {
        boolean enabled2 = enabled;
    }

    public static void trackDetailedEvent(String key) {
        HashMap<String, String> hashMap;
        try {
            // Any other key is reported with no parameters, and the method returns at once.
            if (!TextUtils.equals(key, Base64DecryptUtils.decrypt(new byte[0], 37))) {
                com.xw.analytics.EventTracker.getInstance().event(AppContext2.getInstance().getApplication(), key);
                return;
            }
            hashMap = new HashMap<>();
        } catch (Throwable th5) {
            th5.printStackTrace();
            return;
        }
        String key1 = HexDecryptUtils.decrypt(new byte[0], 212);
        // Each put has its own try block; if any native lookup throws, the method prints the error
        // and returns, and the event is not sent.
        try {
            hashMap.put(key1, ConfigStore.MTbtBcKYIB(Base64DecryptUtils.decrypt(new byte[0], 234)));
        } catch (Throwable th4) {
            th4.printStackTrace();
            return;
        }
        String key2 = HexDecryptUtils.decrypt(new byte[0], 124);
        try {
            hashMap.put(key2, ConfigStore.MTbtBcKYIB(HexDecryptUtils.decrypt(new byte[0], 6)));
        } catch (Throwable th3) {
            th3.printStackTrace();
            return;
        }
        String key3 = Base64DecryptUtils.decrypt(new byte[0], 200);
        try {
            hashMap.put(key3, ConfigStore.MTbtBcKYIB(HexDecryptUtils.decrypt(new byte[0], 233)));
        } catch (Throwable th2) {
            th2.printStackTrace();
            return;
        }
        String key4 = HexDecryptUtils.decrypt(new byte[0], 147);
        try {
            hashMap.put(key4, ConfigStore.MTbtBcKYIB(Base64DecryptUtils.decrypt(new byte[0], 79)));
            // The event goes out only after all four puts have succeeded.
            com.xw.analytics.EventTracker.getInstance().event(AppContext2.getInstance().getApplication(), key, hashMap);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void trackEventMap(String key, HashMap<String, String> map) {
        try {
            com.xw.analytics.EventTracker.getInstance().event(AppContext2.getInstance().getApplication(), key, map);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
