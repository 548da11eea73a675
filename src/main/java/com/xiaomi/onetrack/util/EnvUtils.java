/*
 * Reports the test environment as on exactly when Logger2.DEBUG is set.
 */
package com.xiaomi.onetrack.util;

public class EnvUtils {
    public static boolean isTestEnv() {
        return Logger2.DEBUG;
    }
}
