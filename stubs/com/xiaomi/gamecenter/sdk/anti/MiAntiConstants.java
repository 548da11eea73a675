// Stand-in for the anti-addiction module's switches.
package com.xiaomi.gamecenter.sdk.anti;

public class MiAntiConstants {
    public static boolean antiEnabled = true;
}
