/*
 * Opens another installed app by package name and reports success as a boolean.
 */
package app.launcher;

import app.intent.launch.AppLog;

import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * 跳转应用工具类
 */
public final class AppLauncher {

    /**
     * 根据包名打开对其应用
     *
     * @param context     context
     * @param packageName 打开应用包名
     * @return 是否成功打开应用
     */
    public static boolean launchApp(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // A null launch intent, as when the package is absent or has no launcher activity,
            // gives false.
            if (intent == null)
                return false;
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Exceptions, for example from startActivity, are logged and turned into false.
            AppLog.logException(HexDecryptUtils.decrypt(new byte[]{}, 232), HexDecryptUtils.decrypt(new byte[]{}, 82), e);
        }
        return false;
    }

}
