/*
 * Caches the installed app's version code and name in static fields and compares them with values
 * persisted through Md5Utils. client queries PackageManager only while versionCode is -1, and
 * adView and defaultValue both call it, so versionName is filled before they read it. After
 * defaultValue saves the current pair, adView returns false until the stored values and the
 * installed version differ.
 */
package app.core.event.dispatch.registry.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.core.event.dispatch.host.Md5Utils;

public class PlaceholderStub {

    /**
     * -1 marks "not loaded"; a failed lookup resets it so the next call retries.
     */
    public static long versionCode = -1;
    public static String versionName = "";

    public static long client(Context context) {
        if (versionCode == -1) {
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                // Android P and later expose the long version code; earlier versions use the int
                // field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = packageInfo.getLongVersionCode();
                } else {
                    versionCode = packageInfo.versionCode;
                }
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionCode = -1;
            }
        }
        return versionCode;
    }

    // True unless the stored version code and name match the installed ones.
    public static boolean adView(Context cx) {

        // If either Md5Utils.adView check fails, a difference is reported without comparing
        // values.
        boolean defaultValue = Md5Utils.adView(HexDecryptUtils.decrypt(new byte[]{}, 176), "")
                && Md5Utils.adView(Base64DecryptUtils.decrypt(new byte[]{}, 183), "");
        if (!defaultValue) {
            return true;
        }
        long packageNameMD5 = client(cx);
        long value1 = Md5Utils.getLongValue(HexDecryptUtils.decrypt(new byte[]{}, 176), "", -1);
        String value2 = Md5Utils.getStringValue(Base64DecryptUtils.decrypt(new byte[]{}, 183), "", "");
        // Both the code and the name must match for the versions to count as equal.
        defaultValue = packageNameMD5 == value1 && versionName.equals(value2);
        return !defaultValue;
    }

    // Stores the installed version code and name.
    public static void defaultValue(Context cx) {
        long packageNameMD5 = client(cx);
        Md5Utils.setLongValue(HexDecryptUtils.decrypt(new byte[]{}, 176), "", packageNameMD5);
        String value1 = versionName;
        Md5Utils.setStringValue(Base64DecryptUtils.decrypt(new byte[]{}, 183), "", value1);
    }
}
