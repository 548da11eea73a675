/*
 * Reads a system property by key through SystemProperties, giving an empty string as the default.
 */
package com.xiaomi.ad.common.util;

import com.xiaomi.onetrack.util.SystemProperties;

public class PropertyUtils {
    public static String get(String key) {
        return SystemProperties.get(key, "");
    }
}
