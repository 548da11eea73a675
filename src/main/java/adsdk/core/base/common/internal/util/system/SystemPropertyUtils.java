package adsdk.core.base.common.internal.util.system;

import java.lang.reflect.Method;

/**
 * Reads system properties (android.os.SystemProperties is hidden API).
 */
public class SystemPropertyUtils {

    public static String getProperty(String key) {
        return getProperty(key, "");
    }

    /**
     * Calls the hidden get(key, def) by reflection. Any Throwable, such as the class missing or
     * access denied, yields def, and so does a null result. The one-argument form defaults to the
     * empty string.
     */
    public static String getProperty(String key, String def) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            String value = (String) get.invoke(null, key, def);
            return value != null ? value : def;
        } catch (Throwable e) {
            return def;
        }
    }
}
