// Stand-in for the game SDK's debug switch.
package com.xiaomi.gamecenter.sdk.log;

public class DebugUtils {
    public static boolean isDebug() {
        return false;
    }
}
