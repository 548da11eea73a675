/*
 * Static getters for device, app and environment values. Most read the context from
 * AppContext.getContext(), so that context must be set before any of them is called.
 * Preference-backed values share the private "device_info" file with PrefsStore. Most failures
 * give "" or 0 rather than an exception.
 */
package com.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

import app.common.channel.ChannelHelper;
import app.intent.launch.AppContext;

/**
 * Device-side debug switches.
 */
public class DeviceInfo {

    /** Debug level kept in the device prefs (1 = debug). */
    public static int readPrefInt() {
        // Returns 0 when the key was never written.
        return prefs().getInt("log_level", 0);
    }

    public static void writePrefInt(int level) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        prefs().edit().putInt("log_level", level).apply();
    }

    /** MD5 of the device's Android id, or "" when it is unknown. */
    public static String getDeviceIdHash() {
        String id = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing Android id gives "", not a hash of null.
        if (id == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(id.getBytes("UTF-8"));
            // BigInteger(1, ...) treats the digest as positive, and %032x pads it to 32 hex
            // digits. A digest starting with byte 0x0a therefore begins "0a", not "a".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("device_info", Context.MODE_PRIVATE);
    }

    public static Context context() {
        return AppContext.getContext();
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static String getAndroidId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The Android id, or else an id made once and kept in the device prefs. */
    public static String getUniqueId() {
        String id = getAndroidId();
        // The Android id is preferred. The stored UUID is used only when that id is empty.
        if (id.length() > 0) {
            return id;
        }
        id = prefs().getString("unique_id", "");
        // The first call with no Android id creates and saves a UUID. Later calls read that same
        // value back until the app's data is cleared.
        if (id.length() == 0) {
            id = UUID.randomUUID().toString();
            prefs().edit().putString("unique_id", id).apply();
        }
        return id;
    }

    public static String resolveUniqueId() {
        // Another name for getUniqueId.
        return getUniqueId();
    }

    public static String getDeviceId() {
        // Another name for getUniqueId.
        return getUniqueId();
    }

    /** No advertising-id service is linked: the id stays empty. */
    public static String getOaid() {
        return "";
    }

    public static String getPrimaryTag() {
        return Build.MANUFACTURER;
    }

    public static CharSequence getSecondaryTag() {
        return Build.MODEL;
    }

    public static String getPublishChannel() {
        return ChannelHelper.getInstance().loadChannel(context());
    }

    public static String getChannel() {
        return ChannelHelper.getInstance().getRawChannel(context());
    }

    public static String getAppVersion() {
        try {
            // Returns "" when the package is not found.
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** SHA-1 of the app's first signing certificate, in hex. */
    public static String getSignedAppKey(Context context) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // No signatures gives "". Any hashing or lookup error also gives "".
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            // A SHA-1 digest is 20 bytes, so %040x pads it to exactly 40 hex digits.
            return String.format("%040x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceName() {
        // Manufacturer and model joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** 2 for a tablet, 1 for a phone. */
    public static int getDeviceType() {
        // smallestScreenWidthDp 600 gives 2; 599 gives 1.
        return context().getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 2 : 1;
    }

    /** Configuration orientation: 2 in landscape. */
    public static int getOrientation() {
        return context().getResources().getConfiguration().orientation;
    }

    public static String getCarrierName() {
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        // Returns "" when the telephony service or the operator name is missing.
        return tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
    }

    /** MCC and MNC of the SIM. */
    public static String getCarrier() {
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        // Returns "" when the service is missing or there is no SIM operator.
        return tm == null || tm.getSimOperator() == null ? "" : tm.getSimOperator();
    }

    public static String getUserAgent() {
        // Returns the JVM's http.agent property, or "" when it is unset.
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    public static String getUserAgentString() {
        // Another name for getUserAgent.
        return getUserAgent();
    }

    public static String getSdkVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static String getBuildFingerprint() {
        return Build.FINGERPRINT;
    }

    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Returns the active network's type name, such as "WIFI" or "MOBILE", or "" when there is
        // no active network.
        return info == null ? "" : info.getTypeName();
    }

    /** The device's hashed key: the hash of its Android id. */
    public static String getHashedDeviceKey() {
        return getDeviceIdHash();
    }

    /** The device's build fingerprint. */
    public static String getDeviceSignature() {
        return Build.FINGERPRINT;
    }

    /** Joins a server address and its path. */
    public static String encryptValue(String address, String path) {
        return address + path;
    }

    /** The device hash kept from the Android id. */
    public static String getCachedHash() {
        return getDeviceIdHash();
    }

    /** The session signature stored in the device prefs, or "". */
    public static String getSessionSignature() {
        return prefs().getString("session_signature", "");
    }

    /** The key value stored in the device prefs, or "". */
    public static String getStoredKeyValue() {
        return prefs().getString("stored_key", "");
    }

    public static String getWifiSsid() {
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            // The returned SSID may be wrapped in quotes. A SecurityException from missing
            // permission gives "".
            return wifi == null || wifi.getConnectionInfo() == null ? "" : wifi.getConnectionInfo().getSSID();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static int getMusicVolume() {
        android.media.AudioManager audio = (android.media.AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
        // Returns 0 when the audio service is unavailable.
        return audio == null ? 0 : audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC);
    }

    /** Battery temperature in tenths of a degree Celsius. */
    public static int getBatteryTemperature() {
        // Registering with a null receiver only returns the last sticky battery intent and
        // registers nothing. Without it the result is 0.
        android.content.Intent battery = context().registerReceiver(null, new android.content.IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED));
        return battery == null ? 0 : battery.getIntExtra(android.os.BatteryManager.EXTRA_TEMPERATURE, 0);
    }

    public static int getBatteryLevel() {
        android.content.Intent battery = context().registerReceiver(null, new android.content.IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED));
        // Returns the raw level, which is relative to EXTRA_SCALE. That scale is not read here, so
        // the value is a percentage only when the scale is 100.
        return battery == null ? 0 : battery.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, 0);
    }
}
