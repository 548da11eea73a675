/*
 * Gathers device, display, app and locale facts for the SDK and performs two actions: launching an
 * app and opening a package installer. Several results are computed once and kept in static
 * volatile fields: the smaller and larger screen side, the user agent, and two identifiers. The
 * identifiers are a device ID from TelephonyManager and an MD5 of a MAC address, and both are also
 * stored in a lazily created PrefsCache so later process starts skip the lookups. Property reads
 * go through EventReporter.getProperty with keys decoded at runtime by the two decrypt helpers.
 * Many methods catch exceptions and return null, an empty string, -1 or false instead of throwing.
 */
package ad.TallaRa.sdk.core.common.utils.device;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FileProvider;

import java.io.File;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import ad.TallaRa.sdk.core.common.utils.StringUtils;
import ad.TallaRa.sdk.core.common.utils.AppContext;
import ad.TallaRa.sdk.core.common.utils.Md5Utils;
import ad.TallaRa.sdk.core.common.utils.Logger3;
import ad.TallaRa.sdk.core.internal.common.PrefsCache;

/**
 * The suppressions cover permission calls, hardware identifiers and WifiManager lookups; the
 * permission for the device ID is checked at runtime in canReadDeviceId instead.
 */
@SuppressLint({"MissingPermission", "HardwareIds", "WifiManagerPotentialLeak"})
public final class PlaceholderStub {

    // Created by getPrefsCache with double-checked locking; volatile so another thread never sees
    // a partly built instance.
    public static volatile PrefsCache defaultValue;
    // Holds the hashed MAC from getTag; while empty it is looked up again on each call.
    public static volatile String TAG;
    // Cached smaller screen side in pixels; 0 means not yet measured.
    public static volatile int client;
    // Cached larger screen side in pixels; 0 means not yet measured.
    public static volatile int adView;
    // Holds the device ID from getImei; the same value is stored in PrefsCache.
    public static volatile String adInfo;
    // Cached user agent; it starts empty so the first getUserAgent call resolves it.
    public static String adListener = "";

    public static boolean isMainThread() {
        // A thread without a Looper has a null myLooper, so it gets false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static Context getAppContext(Context context) {
        // Falls back to the given context when it has no application context; a null argument
        // returns null.
        return context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static int dpToPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dpValue * density + 0.5F);
    }

    public static int pxToDp(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 100 px at density 3.0 gives 33.33 + 0.5 = 33.83, so 33.
        return (int) (pxValue / density + 0.5F);
    }

    public static int getScreenWidth(Context context) {
        // Resource metrics describe the app's display area, so this can differ from the
        // getRealMetrics sizes used by getMinScreenSize.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean launchApp(Context context, String packageName) {
        try {
            // A null intent means the package is missing or has no launcher activity, and the
            // method returns false.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                // Any exception from startActivity is caught and logged, and the method returns
                // false.
                context.startActivity(launchIntent);
                return true;
            }
        } catch (Exception e) {
            Logger3.error(HexDecryptUtils.decrypt(new byte[]{}, 183), HexDecryptUtils.decrypt(new byte[]{}, 167), e);
        }
        return false;
    }

    public static int getMinScreenSize(Context context) {
        // Measured once. Taking the minimum of both sides makes the cached value the same in
        // either orientation: 1080x2400 gives 1080 both ways.
        if (client == 0) {
            // From API 19 the real display size is read, including system bars; older versions use
            // the resource metrics.
            if (Build.VERSION.SDK_INT >= 19) {
                DisplayMetrics metrics = new DisplayMetrics();
                ((WindowManager)context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 89))).getDefaultDisplay().getRealMetrics(metrics);
                client = Math.min(metrics.heightPixels, metrics.widthPixels);
                return client;
            } else {
                client = Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
                return client;
            }
        } else {
            return client;
        }
    }

    public static int getMaxScreenSize(Context context) {
        // Same as getMinScreenSize but with the maximum: 1080x2400 gives 2400 in either
        // orientation.
        if (adView == 0) {
            if (Build.VERSION.SDK_INT >= 19) {
                DisplayMetrics metrics = new DisplayMetrics();
                ((WindowManager)context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 103))).getDefaultDisplay().getRealMetrics(metrics);
                adView = Math.max(metrics.heightPixels, metrics.widthPixels);
                return adView;
            } else {
                adView = Math.max(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
                return adView;
            }
        } else {
            return adView;
        }
    }

    public static float getDensity(Context context) {
        try {
            return context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            Logger3.error(Base64DecryptUtils.decrypt(new byte[]{}, 137), HexDecryptUtils.decrypt(new byte[]{}, 140), e);
            // Returns -1 so callers can tell a failed lookup from a real density.
            return -1.0F;
        }
    }

    public static int getVersionCode(Context context, String packageName) {
        // Flags 0 asks only for basic package information.
        PackageInfo info = getPackageInfo(context, packageName, 0);
        if (info == null) {
            return -1;
        } else {
            // Returns -1 when the package is not found, -2 when it is installed but disabled, and
            // otherwise its versionCode.
            return !info.applicationInfo.enabled ? -2 : info.versionCode;
        }
    }

    public static int getSelfVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName, 0);
        // Returns null when the package is not found.
        return info != null ? info.versionName : null;
    }

    public static String getSelfVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    public static String getSystemProperty() {
        // Returns an empty string when the property is absent.
        return EventReporter.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 73), "");
    }

    public static String getDeviceProperty() {
        return EventReporter.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 133), "");
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getPropertyState() {
        Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 230), new Object[0]);
        Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 18), new Object[0]);
        // Returns the first decoded string only when both properties read as null, and the second
        // otherwise. This single-argument form is compared with null, while other callers pass ""
        // as the default.
        return EventReporter.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 144)) == null
                && EventReporter.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 194)) == null
                ? HexDecryptUtils.decrypt(new byte[]{}, 55)
                : HexDecryptUtils.decrypt(new byte[]{}, 126);
    }

    public static String getIncrementalVersion() {
        // Uses a decoded default when the build's incremental version is empty.
        return TextUtils.isEmpty(Build.VERSION.INCREMENTAL) ? Base64DecryptUtils.decrypt(new byte[]{}, 225) : Build.VERSION.INCREMENTAL;
    }

    public static String getLanguage() {
        String language = EventReporter.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 254), "");
        // The property takes precedence; the default locale's language is used only when the
        // property is empty.
        return TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
    }

    public static String getLocale() {
        // Returns the locale's full tag form, such as en_US, or "" when there is no default.
        return Locale.getDefault() != null ? Locale.getDefault().toString() : "";
    }

    public static String getCountryCode() {
        // Tries three sources in order: the property, then on API 24+ the first entry of a list
        // reached by reflection, then the default locale's country.
        String country = EventReporter.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 215), "");

        try {
            if (TextUtils.isEmpty(country)) {
                if (Build.VERSION.SDK_INT >= 24) {
                    // Class and method names are decoded at runtime. The count > 0 check guards
                    // the indexed call with 0, and any missing method throws into the catch below.
                    Class<?> targetClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 15));
                    Object instance = targetClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 29)).invoke(null);
                    Object count = instance.getClass().getMethod(HexDecryptUtils.decrypt(new byte[]{}, 185)).invoke(instance);
                    if (count instanceof Integer && (Integer) count > 0) {
                        Method entryMethod = instance.getClass().getMethod(HexDecryptUtils.decrypt(new byte[]{}, 2), Integer.TYPE);
                        Object entry = entryMethod.invoke(instance, 0);
                        Method valueMethod = entry.getClass().getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 6));
                        Object value = valueMethod.invoke(entry);
                        if (value instanceof String) {
                            country = (String) value;
                        }
                    }
                }

                // Also reached below API 24, or when the reflected value is not a String.
                if (TextUtils.isEmpty(country)) {
                    country = Locale.getDefault().getCountry();
                }
            }
        } catch (Exception e) {
        }

        // If reflection throws before the locale fallback runs, the value from the property lookup
        // is returned, which may be empty.
        return country;
    }

    public static String getStoredValue() {
        return EventReporter.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 71), "");
    }

    public static String getHashedSecureSetting(Context context) {
        try {
            // Reads a secure setting by a decoded key and returns its MD5; an exception while
            // reading or hashing gives "".
            return Md5Utils.md5(Settings.Secure.getString(context.getContentResolver(), Base64DecryptUtils.decrypt(new byte[]{}, 24)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPropertyOrDefault() {
        return EventReporter.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 222), HexDecryptUtils.decrypt(new byte[]{}, 74));
    }

    public static String getPackageName(Context context) {
        try {
            // Returns null instead of letting an exception escape.
            return context.getPackageName();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMacAddress(Context context) {
        String macAddress = null;

        try {
            // Below API 23 the address comes from the Wi-Fi connection info; from API 23 it is
            // read from the network interfaces. Any exception leaves it null.
            if (Build.VERSION.SDK_INT < 23) {
                macAddress = ((WifiManager)context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 74))).getConnectionInfo().getMacAddress();
            } else {
                macAddress = getMacFromInterfaces();
            }
        } catch (Exception e) {
        }

        return macAddress;
    }

    // Formats the hardware address of the first matching interface that has one; the trailing separator is removed.
    public static String getMacFromInterfaces() {
        String macAddress = null;

        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return null;
            }

            // Only an interface whose name equals this decoded name is checked. The first one with
            // a non-empty hardware address wins and ends the loop.
            String interfaceName = Base64DecryptUtils.decrypt(new byte[]{}, 128);
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (networkInterface != null && TextUtils.equals(interfaceName, networkInterface.getName())) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress != null && hardwareAddress.length > 0) {
                        StringBuilder builder = new StringBuilder();
                        int length = hardwareAddress.length;

                        for (int i = 0; i < length; ++i) {
                            byte b = hardwareAddress[i];
                            // Each byte is formatted with a decoded pattern. For a six-byte
                            // address six pieces are appended, and then the last character is
                            // dropped below.
                            builder.append(String.format(HexDecryptUtils.decrypt(new byte[]{}, 154), b));
                        }

                        int builderLength = builder.length();
                        if (builderLength > 0) {
                            builder.deleteCharAt(builderLength - 1);
                        }

                        macAddress = builder.toString();
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }

        return macAddress;
    }

    public static String getImei(Context context) {
        // Looks in three places in order: this static field, then PrefsCache under a decoded key,
        // then TelephonyManager.
        if (TextUtils.isEmpty(adInfo)) {
            PrefsCache prefsCache = getPrefsCache();
            adInfo = prefsCache.getString(HexDecryptUtils.decrypt(new byte[]{}, 198), null);
            if (TextUtils.isEmpty(adInfo)) {
                try {
                    // Returns null early for a null context or a failed permission check, so
                    // nothing is written to PrefsCache.
                    if (context == null || !canReadDeviceId(context)) {
                        return null;
                    }
                    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 112));
                    if (telephonyManager != null) {
                        adInfo = telephonyManager.getDeviceId();
                    }

                    // Only a non-empty ID is stored, so a failed read is tried again on the next
                    // call.
                    if (!TextUtils.isEmpty(adInfo)) {
                        prefsCache.putString(HexDecryptUtils.decrypt(new byte[]{}, 198), adInfo);
                    }
                } catch (Exception e) {
                }
            }
        }

        return adInfo;
    }

    public static String getHashedImei(Context context) {
        String imei = getImei(context);
        // Returns null rather than hashing an empty value.
        return TextUtils.isEmpty(imei) ? null : Md5Utils.md5(imei);
    }

    public static String getTag(Context context) {
        // Uses the same field, then PrefsCache, then lookup order as getImei, but the source is an
        // MD5 of the MAC address. Nothing is stored when no MAC is found, so the lookup runs again
        // next time.
        if (TextUtils.isEmpty(TAG)) {
            TAG = getPrefsCache().getString(HexDecryptUtils.decrypt(new byte[]{}, 206), (String)null);
            if (TextUtils.isEmpty(TAG)) {
                String macAddress = getMacAddress(context);
                if (!TextUtils.isEmpty(macAddress)) {
                    TAG = Md5Utils.md5(macAddress);
                    getPrefsCache().putString(HexDecryptUtils.decrypt(new byte[]{}, 206), TAG);
                }
            }
        }

        // Logged on every call. When TAG is still null, Java string concatenation writes the text
        // "null".
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 249) + TAG;
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 49), message);
        return TAG;
    }

    public static void installApk(Context context, String newApkPath) {
        try {
            Logger3.info(HexDecryptUtils.decrypt(new byte[]{}, 89), Base64DecryptUtils.decrypt(new byte[]{}, 41));
            Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 6));
            // Below API 24 the APK is passed as a file URI. From API 24 a content URI comes from
            // FileProvider, using the package name plus a decoded suffix as the authority, with a
            // read grant so the installer can open it.
            if (Build.VERSION.SDK_INT < 24) {
                intent.setDataAndType(Uri.fromFile(new File(newApkPath)), Base64DecryptUtils.decrypt(new byte[]{}, 148));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + Base64DecryptUtils.decrypt(new byte[]{}, 234), new File(newApkPath));
                    intent.setDataAndType(uri, Base64DecryptUtils.decrypt(new byte[]{}, 4));
                } catch (Exception e) {
                    Logger3.error(HexDecryptUtils.decrypt(new byte[]{}, 61), Base64DecryptUtils.decrypt(new byte[]{}, 160), e);
                    // Returns without starting the installer when the content URI cannot be built.
                    return;
                }
            }

            // A failure here is logged as a warning and not thrown.
            context.startActivity(intent);
        } catch (Exception e) {
            Logger3.warn(Base64DecryptUtils.decrypt(new byte[]{}, 209), HexDecryptUtils.decrypt(new byte[]{}, 149), e);
        }

    }

    public static boolean isDarkMode(Context context) {
        if (context == null) {
            return false;
        } else {
            // Keeps only the night-mode bits of uiMode; "undefined" and "no" both give false.
            int nightModeFlags = context.getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (nightModeFlags) {
                case Configuration.UI_MODE_NIGHT_YES:
                    return true;
                case Configuration.UI_MODE_NIGHT_NO:
                    return false;
                default:
                    return false;
            }
        }
    }

    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        try {
            // Any failure, including a missing package, returns null, and callers treat that as
            // not installed.
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName, 0);
        // Counts a package as installed only when it has both package info and application info.
        return info != null && info.applicationInfo != null;
    }

    // Importance 400 marks a background (cached) process.
    public static boolean isAppInBackground(Application application) {
        // Returns true only when a process named exactly like this package has importance
        // IMPORTANCE_BACKGROUND. Other importance levels, or a null or empty process list, give
        // false.
        ActivityManager activityManager = (ActivityManager)application.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 215));
        if (activityManager == null) {
            return false;
        } else {
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes != null && processes.size() > 0) {
                Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();

                while(iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo processInfo = iterator.next();
                    if (processInfo != null) {
                        String processName = processInfo.processName;
                        if (!TextUtils.isEmpty(processName) && TextUtils.equals(processName, application.getPackageName()) && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }
    }

    public static String getUserAgent() {
        // An empty cached value starts a fresh lookup.
        if (StringUtils.isNotEmpty(adListener)) {
            return adListener;
        } else {
            // Prepares a Looper on threads that have none before the WebView work below.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }

            try {
                // From API 17 the default user agent is read without creating a WebView; older
                // versions create one and read its settings.
                if (Build.VERSION.SDK_INT >= 17) {
                    adListener = WebSettings.getDefaultUserAgent(AppContext.getContext());
                } else {
                    WebView webView = new WebView(AppContext.getContext());
                    adListener = webView.getSettings().getUserAgentString();
                }
            } catch (Exception e) {
            }

            // If the lookup threw, the field stays empty, so the next call tries again.
            return adListener;
        }
    }

    public static boolean canReadDeviceId(Context context) {
        // Always false above API 28. On API 28, when a decoded property equals a decoded value,
        // one decoded permission is checked; otherwise, and on all older versions, a second
        // decoded permission is checked for this process's pid and uid.
        if (Build.VERSION.SDK_INT > 28) {
            return false;
        } else {
            if (Build.VERSION.SDK_INT == 28) {
                String value = EventReporter.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 207));
                if (Base64DecryptUtils.decrypt(new byte[]{}, 165).equals(value)) {
                    return context.checkPermission(HexDecryptUtils.decrypt(new byte[]{}, 145), android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
                }
            }

            return context.checkPermission(Base64DecryptUtils.decrypt(new byte[]{}, 84), android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static PrefsCache getPrefsCache() {
        // The store name is decoded when the store is created. Every caller shares this one
        // instance, so the getImei and getTag keys are kept in the same store.
        if (defaultValue == null) {
            synchronized(PlaceholderStub.class) {
                if (defaultValue == null) {
                    defaultValue = new PrefsCache(HexDecryptUtils.decrypt(new byte[]{}, 56));
                }
            }
        }

        return defaultValue;
    }
}
