package com.qq.e.comm.plugin.apkmanager.install;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/** Looks up apps installed on the device. */
public class ApkInstallHelper {

    public static boolean isInstalled(Context context, String packageName) {
        return getInstallInfo(context, packageName) != null;
    }

    /** The installed package's info, or null when it is not installed. */
    public static PackageInfo getInstallInfo(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
