/*
 * Reads facts about the host app from the Android PackageManager and ApplicationInfo: APK file
 * size, debuggable and system flags, whether the home-screen launch intent resolves to this app,
 * and whether the context's package is the one held in GlobalContext. The methods are independent
 * static helpers; the only shared state is the cached debuggable flag.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GlobalContext;

import java.io.File;

public class AppInfoUtils {

    /**
     * Lazily filled by isDebuggable. It stays null until a lookup succeeds.
     */
    public static Boolean debuggable;

    /**
     * Returns 0 when context is null or any step throws, such as the package not being found.
     */
    public static long getApkSize(Context context) {
        long apkSize = 0;
        if (context != null) {
            try {
                PackageManager manager = context.getApplicationContext()
                        .getPackageManager();
                ApplicationInfo info = manager.getApplicationInfo(
                        context.getPackageName(), 0);
                String appSourcePath = info.sourceDir; // 获得包文件的完整路径
                // File.length gives 0 when the path does not name an existing file, so a missing
                // APK also yields 0.
                apkSize = new File(appSourcePath).length(); // 通过这种方法获取到程序大小
            } catch (Exception e) {
                LogUtil.debug(Base64DecryptUtils.decrypt( new byte[] { }, 65)
                        + e.getMessage(), new Object[0]);
            }
        }
        return apkSize;
    }

    /**
     * Computes the flag once and serves it from the cache after that. If reading the flags throws,
     * the field stays null, null is returned, and the next call tries again.
     */
    public static Boolean isDebuggable(Context context) {
        if (debuggable == null) {
            try {
                debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) ? Boolean.TRUE
                        : Boolean.FALSE;
            } catch (Exception e) {
                // do nothing
            }
        }
        return debuggable;
    }

    /**
     * 判断该Intent解析到的Activity是否属于本应用
     */
    public static boolean hasLauncherActivity(Context context) {
        // Stays false for a null context, an empty package name, an intent that resolves to
        // nothing, or a match that has no activityInfo.
        boolean flag = false;
        if (context != null) {
            ApplicationInfo aInfo = context.getApplicationInfo();
            String packageName = aInfo.packageName;
            if (!TextUtils.isEmpty(packageName)) {
                Intent intent = new Intent(
                        HexDecryptUtils.decrypt( new byte[] { }, 189));
                intent.addCategory(
                        HexDecryptUtils.decrypt( new byte[] { }, 214));
                PackageManager pm = context.getPackageManager();
                // Asks the system which activity would handle the action and category built above.
                // The result counts only if that activity's package equals this app's package.
                ResolveInfo ri = pm.resolveActivity(intent, 0);
                if (ri != null) {
                    ActivityInfo activityInfo = ri.activityInfo;
                    if (activityInfo != null) {
                        flag = packageName.equals(activityInfo.packageName);
                    }
                }
            }
        }
        return flag;
    }

    /**
     * The context must be non-null because it is dereferenced directly. TextUtils.equals also
     * returns true when both package names are null.
     */
    public static boolean isSdkHostPackage(final Context context) {
        return TextUtils.equals(context.getApplicationContext()
                .getPackageName(), GlobalContext.getInstance().getAppInfo().getPackageName());
    }

    public static boolean isSystemApp(Context context) {
        // Defaults to false for a null context. Otherwise the result comes from the FLAG_SYSTEM
        // bit in the application flags.
        boolean isSys = false;
        if (context != null) {
            int flags = context.getApplicationInfo().flags;
            isSys = ((flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        }

        return isSys;
    }
}
