package adsdk.core.base.common.internal.util.config;

/**
 * Debug switches of the ad SDK layer.
 */
public class AdSdkConfig {

    public static volatile boolean adDebug;
    public static volatile boolean adLog;

    public static void setAdDebug(boolean on) {
        adDebug = on;
    }

    public static void setAdLog(boolean on) {
        adLog = on;
    }
}
