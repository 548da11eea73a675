// Stand-in for the float window's overlay permission helper.
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;
import android.provider.Settings;

public class OverlayPermissionUtils {
    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static void checkPermission(Context context) {
        canDrawOverlays(context);
    }
}
