// Stand-in for the ad SDK's network types (com.miui.zeus.mimo.sdk.utils.network.AdNetType).
package com.miui.zeus.mimo.sdk.utils.network;

public enum AdNetType {
    NETWORK_WIFI(1), NETWORK_4G(8);

    private final int value;

    AdNetType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static boolean isWifiAllowed(int flags) {
        return (flags & 1) != 0;
    }

    public static boolean is2GAllowed(int flags) {
        return (flags & 2) != 0;
    }

    public static boolean is3GAllowed(int flags) {
        return (flags & 4) != 0;
    }

    public static boolean is4GAllowed(int flags) {
        return (flags & 8) != 0;
    }
}
