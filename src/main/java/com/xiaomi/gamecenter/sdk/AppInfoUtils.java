/*
 * Collects device, app and network facts into public static fields that other SDK code reads, and
 * offers package and channel lookups. initialize fills these fields in order: build info and
 * network type first, then a persistent install UUID and the values derived from it, then the
 * system-app flag and the app's own version code. The two UUIDs live in one SharedPreferences
 * file, so they survive restarts. The channel id is cached in a static field after its first
 * lookup. Each method with a PatchProxy.proxy call first offers the call there and, when
 * isSupported is true, returns the proxy's result instead of running its own body.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.v1reader.ChannelUtil;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.log.SocketTouch;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.BuildInfoUtils;
import com.xiaomi.gamecenter.sdk.utils.EncryptUtils;
import com.xiaomi.gamecenter.sdk.utils.MD5;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class AppInfoUtils {
    public static String uniqueIdDigest;
    public static boolean systemApp;
    /**
     * Handed to every PatchProxy.proxy call in this class as the redirect target to check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields start empty (uniqueIdDigest, buildInfo and channelCode start null) and stay so
     * until initialize runs with a non-empty install id. Readers such as SdkConfigStore.c see
     * these defaults if they run first.
     */
    public static String uniqueId = "";
    public static String encodedUniqueId = "";
    public static String encodedId = "";
    public static String md5UniqueId = "";
    public static String buildInfo;
    public static String deviceId = "";
    public static String uniqueIdTag = "";
    public static String networkType = "";
    public static String channelCode;
    /**
     * Cache filled by getChannel; once it is non-empty, later calls in this process skip the
     * preference and file lookups.
     */
    private static String channelId;
    public static String defaultTag = Base64DecryptUtils.decrypt(new byte[]{}, 30);
    public static String hostPackage = HexDecryptUtils.decrypt(new byte[]{}, 175);
    /**
     * Stays 0 until initialize runs, and also stays 0 when the package lookup in getVersionCode
     * fails.
     */
    public static int versionCode = 0;

    private AppInfoUtils() {
    }

    /**
     * Builds the digest input as the encoded id, then a separator plus a second SocketTouch.encode
     * value, and returns the MD5 hex of those bytes.
     */
    public static String getUniqueIdDigest(String uniqueId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uniqueId}, null, changeQuickRedirect, true, 18, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            // An empty id skips encoding. If SocketTouch.encode throws, the raw id is kept and
            // digested as is.
            if (!TextUtils.isEmpty(uniqueId)) {
                uniqueId = SocketTouch.encode(uniqueId);
            }
        } catch (Exception e) {
            // keep the raw id if encoding fails
        }
        String md5 = SocketTouch.encode("");
        StringBuffer idDigest = new StringBuffer();
        if (!TextUtils.isEmpty(uniqueId)) {
            idDigest.append(uniqueId);
        }
        // The separator and second part are added only when that part is non-empty; otherwise the
        // digest covers the id alone.
        if (!TextUtils.isEmpty(md5)) {
            idDigest.append(HexDecryptUtils.decrypt(new byte[]{}, 177));
            idDigest.append(md5);
        }
        String idDigestMd5 = null;
        try {
            // The charset name comes from a decoded constant. If the runtime rejects it, the stack
            // trace is printed and null is returned.
            idDigestMd5 = MD5.getMD5Hex(idDigest.toString().getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 62)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return idDigestMd5;
    }

    public static String getMd5(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 22, new Class[]{String.class}, String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : MD5.getMD5(str);
    }

    private static String getSdkTag(Context ctx) {
        return Base64DecryptUtils.decrypt(new byte[]{}, 78);
    }

    public static void initialize(final Context ctx) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 17, new Class[]{Context.class}, Void.TYPE);
        if (!proxyResult.isSupported) {
            // The task is queued on the background executor only while channelCode is empty.
            // initialize does not wait for it, so its effects may land after this method returns.
            if (TextUtils.isEmpty(channelCode)) {
                AppExecutors.getInstance().backgroundExecutor().execute(new OaidFetchTask(ctx));
            }

            buildInfo = BuildInfoUtils.getBuildInfo();
            // This call sits outside the try below, so an exception here propagates and leaves
            // every later field unset.
            networkType = getNetworkType(ctx);

            // Every derived value needs uniqueId, so it must be read first. Any Throwable in this
            // block is swallowed, leaving the fields after the failing step at their earlier
            // values. deviceId is fetched only when the install id is non-empty.
            try {
                uniqueId = getInstallId(ctx);
                if (!TextUtils.isEmpty(uniqueId)) {
                    uniqueIdDigest = getUniqueIdDigest(uniqueId);
                    encodedUniqueId = encodeUniqueId(uniqueId);
                    // encodedId ends up holding the same string reference as encodedUniqueId.
                    encodedId = encodedUniqueId;
                    md5UniqueId = getMd5(uniqueId);
                    uniqueIdTag = encryptValue(uniqueId);
                    deviceId = getDeviceId(ctx);
                }
            } catch (Throwable throwable) {
            }

            // These two steps run even when the id block above failed.
            systemApp = isSystemApp(ctx);
            versionCode = getVersionCode(ctx, ctx.getPackageName());
        }
    }

    /**
     * Checks the package whose name comes from a decoded constant, not the caller's own package.
     * It returns true when that package's FLAG_SYSTEM bit is set, and false when the package is
     * not installed.
     */
    public static boolean isSystemApp(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 29, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            PackageManager pm = context.getPackageManager();

            boolean ret;
            try {
                PackageInfo info = pm.getPackageInfo(HexDecryptUtils.decrypt(new byte[]{}, 81), 0);
                ret = (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                ret = false;
            }

            return ret;
        }
    }

    public static String getAppVersionName(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 26, new Class[]{Context.class}, String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : getVersionName(context, context.getPackageName());
    }

    public static int getHostVersionCode(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19, new Class[]{Context.class}, Integer.TYPE);
        // Looks up the package named by hostPackage rather than the caller's, and returns 0 when
        // that package is absent.
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : getVersionCode(context, hostPackage);
    }

    public static String getVersionName(Context context, String packageName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 27,
                new Class[]{Context.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            PackageInfo packageInfo = getPackageInfo2(context, packageName, 0);
            return packageInfo != null ? packageInfo.versionName : null;
        }
    }

    /**
     * Any exception, not only a missing package, yields null; getVersionName turns that null into
     * a null version name.
     */
    public static PackageInfo getPackageInfo2(Context context, String packageName, int flag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, packageName, new Integer(flag)}, null, changeQuickRedirect, true, 28,
                new Class[]{Context.class, String.class, Integer.TYPE}, PackageInfo.class);
        if (proxyResult.isSupported) {
            return (PackageInfo) proxyResult.result;
        } else {
            try {
                PackageManager pm = context.getPackageManager();
                return pm.getPackageInfo(packageName, flag);
            } catch (Exception e) {
                return null;
            }
        }
    }

    private static String getOwnVersionName(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            PackageManager pm = context.getPackageManager();

            String ret;
            try {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
                ret = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                ret = "";
            }

            return ret;
        }
    }

    private static int getOwnVersionCode(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else {
            PackageManager pm = context.getPackageManager();

            int ret;
            try {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
                ret = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                ret = 0;
            }

            return ret;
        }
    }

    /**
     * Returns 0 when the package is not found, because packageInfo stays null.
     */
    public static int getVersionCode(Context context, String packageName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 20, new Class[]{Context.class, String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = null;

            try {
                packageInfo = pm.getPackageInfo(packageName, 64);
            } catch (PackageManager.NameNotFoundException e) {
            }

            int version = 0;
            if (packageInfo != null) {
                // On API 28 and later the long code is cast to int, which keeps only the low 32
                // bits and so drops versionCodeMajor. Older releases read the int versionCode
                // field.
                if (Build.VERSION.SDK_INT >= 28) {
                    version = (int) packageInfo.getLongVersionCode();
                } else {
                    version = packageInfo.versionCode;
                }
            }

            return version;
        }
    }

    private static String encodeUniqueId(String uniqueId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uniqueId}, null, changeQuickRedirect, true, 21, new Class[]{String.class}, String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : SocketTouch.encode(uniqueId);
    }

    public static String encryptValue(String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 23, new Class[]{String.class}, String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : EncryptUtils.encrypt(value);
    }

    /**
     * Returns the string stored under key, or creates one. When the value is missing or empty, a
     * random UUID is stored with apply, which updates memory at once and writes to disk later, and
     * that UUID is returned. For example, the first call on empty preferences stores a new
     * 36-character UUID, and a second call reads the same string back.
     */
    private static String getOrCreateUuid(Context context, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 32,
                new Class[]{Context.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            SharedPreferences sp = context.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 49), 0);
            String value = sp.getString(key, null);
            if (TextUtils.isEmpty(value)) {
                value = String.valueOf(UUID.randomUUID());
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(key, value);
                editor.apply();
            }

            return value;
        }
    }

    private static String getDeviceId(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 30,
                new Class[]{Context.class}, String.class);
        // Uses a different key in the same preferences file than getInstallId, so the device id
        // and the install id are independent UUIDs.
        return proxyResult.isSupported ? (String) proxyResult.result : getOrCreateUuid(context, HexDecryptUtils.decrypt(new byte[]{}, 66));
    }

    private static String getInstallId(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 31,
                new Class[]{Context.class}, String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : getOrCreateUuid(context, HexDecryptUtils.decrypt(new byte[]{}, 241));
    }

    public static String getChannel(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The assignment inside the condition means the preference is read only when the cache is
        // empty. The channel file is read only when both the cache and the preference are empty.
        if (TextUtils.isEmpty(channelId) && TextUtils.isEmpty(channelId = ChannelPreference.getString(context,
                Base64DecryptUtils.decrypt(new byte[]{}, 43)))) {
            String readChannelId = ChannelUtil.readChannelId(context);
            // The read value is stored even when it is empty, so a later process reads again. The
            // fallback constant below goes only into the static cache, not into the preference.
            ChannelPreference.putString(context,
                    Base64DecryptUtils.decrypt(new byte[]{}, 43), readChannelId);
            channelId = readChannelId;
            if (TextUtils.isEmpty(readChannelId)) {
                channelId = Base64DecryptUtils.decrypt(new byte[]{}, 255);
            }
        }
        return channelId;
    }

    public static String getNetworkType(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 231));
            NetworkInfo ni = cm.getActiveNetworkInfo();
            String ret = "";
            // Returns "" when there is no active network, when it is not connected, or when its
            // type is neither 1 nor 0.
            if (ni != null && ni.isConnected()) {
                // Types 1 and 0 are ConnectivityManager.TYPE_WIFI and TYPE_MOBILE.
                if (ni.getType() == 1) {
                    ret = HexDecryptUtils.decrypt(new byte[]{}, 0);
                } else if (ni.getType() == 0) {
                    String typeName = ni.getSubtypeName();
                    // The subtype name is logged at error level before it is classified.
                    Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 77), Base64DecryptUtils.decrypt(new byte[]{}, 245) + typeName);
                    // The cases match TelephonyManager NETWORK_TYPE constants. The first group is
                    // GPRS, EDGE, CDMA, 1xRTT and IDEN. The second is UMTS, EVDO_0, EVDO_A, HSDPA,
                    // HSUPA, HSPA, EVDO_B, EHRPD and HSPAP. Subtype 13 is LTE.
                    switch (ni.getSubtype()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            ret = Base64DecryptUtils.decrypt(new byte[]{}, 33);
                            break;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            ret = Base64DecryptUtils.decrypt(new byte[]{}, 123);
                            break;
                        case 13:
                            ret = Base64DecryptUtils.decrypt(new byte[]{}, 168);
                            break;
                        default:
                            // Any other subtype returns its own name, replaced by one fixed label
                            // when it matches any of three names, ignoring case.
                            ret = typeName;
                            if (typeName.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 222)) || typeName.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 134)) || typeName.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 170))) {
                                ret = Base64DecryptUtils.decrypt(new byte[]{}, 148);
                            }
                    }
                }
            }

            return ret;
        }
    }
}
