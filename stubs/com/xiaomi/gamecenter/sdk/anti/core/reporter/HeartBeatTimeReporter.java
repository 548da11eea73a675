// Stand-in for the anti-addiction module's play-time reporter switch.
package com.xiaomi.gamecenter.sdk.anti.core.reporter;

public class HeartBeatTimeReporter {
    public static boolean enabled = true;
}
