// Stand-in for the ad SDK's entry point (com.miui.zeus.mimo.sdk.MimoSdk).
package com.miui.zeus.mimo.sdk;

public class MimoSdk {
    private static boolean debugOn;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static boolean isDebugOn() {
        return debugOn;
    }
}
