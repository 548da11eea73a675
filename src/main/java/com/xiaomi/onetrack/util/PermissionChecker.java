/*
 * Tells whether READ_PHONE_STATE is granted to this app. A null context gives false, and
 * isDeviceIdAllowed answers with the same check.
 */
package com.xiaomi.onetrack.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker {
    public static boolean isPhoneStateAllowed(Context context) {
        return context != null && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isDeviceIdAllowed(Context context) {
        return isPhoneStateAllowed(context);
    }
}
