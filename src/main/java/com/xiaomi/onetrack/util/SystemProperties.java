/*
 * Reads an Android system property by calling the hidden android.os.SystemProperties class through
 * reflection. Any failure returns the given default.
 */
package com.xiaomi.onetrack.util;

import java.lang.reflect.Method;

public class SystemProperties {
    public static String get(String key, String def) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }
}
