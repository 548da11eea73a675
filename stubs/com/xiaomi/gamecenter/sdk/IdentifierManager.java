// Stand-in for the vendor advertising-ID provider: not present on this device.
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

public class IdentifierManager {
    public static boolean isSupported() {
        return false;
    }

    public static String getOaid(Context context) {
        return null;
    }
}
