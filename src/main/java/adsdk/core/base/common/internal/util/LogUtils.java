package adsdk.core.base.common.internal.util;

/**
 * Debug log switch of the ad SDK layer.
 */
public class LogUtils {

    public static volatile boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }
}
