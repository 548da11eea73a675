/*
 * Keeps one instance of each component class per key and creates it with the no-argument
 * constructor on first request. All access goes through the class lock, and entries are never
 * removed.
 */
package com.qq.e.comm.plugin.core.component;

import java.util.HashMap;
import java.util.Map;

/** The components of each ad, made on first use and kept by the ad's component key. */
public class ComponentProvider {

    private static final Map<String, Map<Class<?>, Object>> components = new HashMap<>();

    public static synchronized <T> T get(String key, Class<T> type) {
        Map<Class<?>, Object> forKey = components.get(key);
        if (forKey == null) {
            forKey = new HashMap<>();
            components.put(key, forKey);
        }
        Object component = forKey.get(type);
        if (component == null) {
            try {
                // The class needs an accessible no-argument constructor. Any failure here is
                // rethrown as an IllegalArgumentException that names the class.
                component = type.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(type.getName(), e);
            }
            forKey.put(type, component);
        }
        return type.cast(component);
    }
}
