/*
 * Trims surrounding whitespace and turns null into an empty string.
 */
package com.xiaomi.onetrack.util;

public class StringUtils {
    public static String format(String s) {
        return s == null ? "" : s.trim();
    }
}
