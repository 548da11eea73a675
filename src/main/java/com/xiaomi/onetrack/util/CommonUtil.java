/*
 * Gathers device, locale, network and build facts as strings or flags. Lookups that touch system
 * services catch any exception and return an empty string or the UNKNOWN network type, so they
 * never pass a failure to callers. The international checks and isSpecialDevice are constant
 * false. The network-feature checks depend only on OneTrack's network-access switch.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.http.NetworkUtils;

import java.util.Locale;

public class CommonUtil {
    public static String getBuildVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getCarrier() {
        try {
            // Any exception here, including a missing context or telephony service, yields an
            // empty string.
            TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getNetworkOperatorName();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getInstallSource() {
        try {
            Context context = AppContext.getContext();
            String source = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            // A null installer name becomes an empty string, so callers never receive null.
            return source != null ? source : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getNetworkName() {
        try {
            return NetworkUtils.getNetworkType(AppContext.getContext()).toString();
        } catch (Exception e) {
            return OneTrack.NetType.UNKNOWN.toString();
        }
    }

    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public static String getRom() {
        return Build.DISPLAY;
    }

    public static String getRomVersion() {
        // Returns the same build field as getBuildVersion.
        return Build.VERSION.INCREMENTAL;
    }

    public static String getSystemInfo() {
        // Example: release "13" on API level 33 gives "13/33".
        return Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean hasInternationalFlag() {
        return false;
    }

    public static boolean isInternational() {
        return false;
    }

    public static boolean isInternationalBuild() {
        return false;
    }

    public static boolean isMiui() {
        // The property is read through reflection. A missing property or a failed lookup gives the
        // empty default, which makes the result false.
        return !TextUtils.isEmpty(SystemProperties.get("ro.miui.ui.version.name", ""));
    }

    public static boolean isSupportedRom() {
        return isMiui();
    }

    // network features are off while network access is not allowed
    public static boolean isBlocked(String feature) {
        // The feature argument is not consulted, so every feature gets the same answer.
        return !OneTrack.isAccessNetworkEnable();
    }

    public static boolean isDisabled(String feature) {
        return isBlocked(feature);
    }

    public static boolean isSpecialDevice(String tag) {
        return false;
    }
}
