/*
 * Checks whether the calling process or this app holds one permission, whose name is decoded by
 * Base64DecryptUtils.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class PermissionUtils {

    public static boolean hasPermission(Context context) {
        return context
                .checkCallingOrSelfPermission(Base64DecryptUtils.decrypt( new byte[] { }, 154)) == PackageManager.PERMISSION_GRANTED;
    }
}
