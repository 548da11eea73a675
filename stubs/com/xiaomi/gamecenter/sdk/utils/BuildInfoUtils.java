// Stand-in for the game SDK's build info string.
package com.xiaomi.gamecenter.sdk.utils;

import android.os.Build;

public class BuildInfoUtils {
    public static String getBuildInfo() {
        return Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
    }
}
