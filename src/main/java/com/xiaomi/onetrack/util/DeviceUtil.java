package com.xiaomi.onetrack.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Static utility with no instances; all state lives in static fields shared across callers and
 * threads.
 */
public class DeviceUtil {
    private static final String UNSET_NAME = null;
    /**
     * Exact length isValidImei demands; a 14- or 16-character value is rejected.
     */
    public static final int IMEI_LENGTH = 15;
    public static final int MIN_ID_LENGTH = 6;
    /**
     * Cache for getCustomProperty; it is assigned only when DeviceInfoHelper returns non-empty
     * text.
     */
    private static String cachedCustomProperty;
    /**
     * Tri-state cache: null means not yet checked, after which isSignatureValid keeps the first
     * answer for the process lifetime.
     */
    private static Boolean signatureMatchCache;
    /**
     * Digest caches for the first device id; they are filled lazily from getFirstDeviceId and
     * never cleared.
     */
    private static String transformedFirstDeviceId;
    private static String encodedFirstDeviceId;
    /**
     * Written both by getSerialNumber and by readSerial, so a direct readSerial call also fills
     * the cache.
     */
    private static String serialNumber;
    private static String transformedSerial;
    private static String encodedSerial;
    private static String cachedDeviceType;
    private static String cachedProviderType;
    /**
     * Cached advertising id, reset only by clearAdvertisingId.
     */
    private static String advertisingId;
    private static final int DEFAULT_IMEI_LENGTH = 15;
    private static final String UNSET_VALUE = null;
    /**
     * Static single-String-argument getter resolved in the static initializer; while null,
     * readSystemProperty returns null for every key.
     */
    private static Method systemPropertyGetter = null;
    /**
     * Receiver for deviceIdsMethod, imeiListMethod and slotIdMethod, obtained from a static
     * no-argument factory; if that factory call throws, none of the three handles is assigned.
     */
    private static Object serviceInstance = null;
    private static Method deviceIdsMethod = null;
    private static Method imeiListMethod = null;
    /**
     * Takes an int slot index (0 or 1) and is invoked on serviceInstance from getSimSlotIdsLegacy.
     */
    private static Method slotIdMethod = null;
    /**
     * Takes an int slot index and is invoked on a TelephonyManager; resolved only on API 21 and
     * above.
     */
    private static Method imeiBySlotMethod = null;
    private static String digestedSecondDeviceId;
    private static String transformedSecondDeviceId;
    private static String encodedSecondDeviceId;
    /**
     * Smallest id from collectDeviceIdList, the basis of the third-id digests; it comes from a
     * different source than firstId.
     */
    private static String sortedFirstDeviceId;
    private static String encodedThirdDeviceId;
    private static String transformedThirdDeviceId;
    /**
     * Exact length isValidMeid demands.
     */
    private static final int MEID_LENGTH = 14;
    /**
     * Once true, collectDeviceIds returns collectedIds without querying again, even when the
     * stored list is null or empty.
     */
    private static volatile boolean idsCollected = false;
    private static volatile List<String> collectedIds;
    /**
     * First and second entries of the sorted id list; secondId stays unset when fewer than two ids
     * are found.
     */
    private static volatile String firstId;
    private static volatile String secondId;
    private static String digestedFirstDeviceId;
    private static String digestedThirdDeviceId;
    private static final String PRESET_VALUE = Base64DecryptUtils.decrypt(new byte[]{}, 22);

    static {
        // Each lookup group has its own try block, so a failure in one leaves the other groups'
        // handles usable.
        try {
            Class<?> systemPropertiesClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 196));
            systemPropertyGetter = systemPropertiesClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 62), String.class);
        } catch (Throwable e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 115),
                    Base64DecryptUtils.decrypt(new byte[]{}, 37) + e.getMessage());
        }

        // Steps run in order and stop at the first throw: if the factory works but a later
        // getMethod fails, serviceInstance and the earlier handles stay set while the later ones
        // remain null.
        try {
            Class<?> deviceIdClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 43));
            Method instanceMethod = deviceIdClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 163));
            serviceInstance = instanceMethod.invoke(null);
            deviceIdsMethod = deviceIdClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 62));
            imeiListMethod = deviceIdClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 33));
            slotIdMethod = deviceIdClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 120), Integer.TYPE);
        } catch (Throwable e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 6),
                    Base64DecryptUtils.decrypt(new byte[]{}, 206) + e.getMessage());
        }

        try {
            // The per-slot telephony method is looked up only on API 21+, matching the branch in
            // collectDeviceIds that uses it.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                Class<?> telephonyManagerClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 251));
                imeiBySlotMethod = telephonyManagerClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 203), int.class);
            }
        } catch (Throwable e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 180),
                    HexDecryptUtils.decrypt(new byte[]{}, 181) + e.getMessage());
        }
    }

    /**
     * Fills the cache as a side effect of collectDeviceIdList; when no valid id exists it returns
     * "" and the next call tries again.
     */
    private static String getSortedFirstDeviceId(Context context) {
        if (!TextUtils.isEmpty(sortedFirstDeviceId)) {
            return sortedFirstDeviceId;
        }
        collectDeviceIdList(context);
        return !TextUtils.isEmpty(sortedFirstDeviceId) ? sortedFirstDeviceId : "";
    }

    /**
     * Reads slot 0, and slot 1 only when isDualSim holds, keeping just the values that pass
     * isValidImei. Returns null when the handle is missing or an invocation throws, otherwise a
     * list of zero to two ids.
     */
    private static List<String> getSlotDeviceIds(Context context) {
        if (imeiBySlotMethod == null) {
            return null;
        } else {
            try {
                List<String> idList = new ArrayList();
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 225));
                // The int argument is boxed for Method.invoke; the cast fails if the method
                // returns something other than a String, which is caught below.
                String singleImei = (String)imeiBySlotMethod.invoke(telephonyManager, 0);
                if (isValidImei(singleImei)) {
                    idList.add(singleImei);
                }

                if (isDualSim()) {
                    singleImei = (String)imeiBySlotMethod.invoke(telephonyManager, 1);
                    if (isValidImei(singleImei)) {
                        idList.add(singleImei);
                    }
                }

                return idList;
            } catch (Exception e) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 180),
                          HexDecryptUtils.decrypt(new byte[]{}, 9) + e.getMessage());
                return null;
            }
        }
    }

    /**
     * Pre-API-21 route: obtains TelephonyManager objects from static factories on a class loaded
     * by name and reads getDeviceId from each. Any throwable, including a missing permission,
     * yields null rather than a partial list.
     */
    @SuppressLint({"MissingPermission"})
    private static List<String> getDeviceIdsLegacy(Context context) {
        try {
            List<String> idList = new ArrayList();
            Class<?> telephonyClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 92));
            if (!isDualSim()) {
                Object telephonyManager = telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 67))
                                                        .invoke((Object)null);
                String imei = ((TelephonyManager)telephonyManager).getDeviceId();
                if (isValidImei(imei)) {
                    idList.add(imei);
                }

                return idList;
            } else {
                // Both slot managers and ids are fetched before either is validated, so an
                // exception while reading slot 1 discards slot 0 as well.
                Method method = telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 121), Integer.TYPE);
                Object telephonyManager0 = method.invoke((Object)null, 0);
                String imei0 = ((TelephonyManager)telephonyManager0).getDeviceId();
                Object telephonyManager1 = telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 202), Integer.TYPE).invoke((Object)null, 1);
                String imei1 = ((TelephonyManager)telephonyManager1).getDeviceId();
                if (isValidImei(imei0)) {
                    idList.add(imei0);
                }

                if (isValidImei(imei1)) {
                    idList.add(imei1);
                }

                return idList;
            }
        } catch (Throwable e) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 151),
                          HexDecryptUtils.decrypt(new byte[]{}, 190) + e.getMessage());
            return null;
        }
    }

    /**
     * True when a system property equals a fixed value or Build.DEVICE matches one of seven fixed
     * names. If the property getter is unavailable, readSystemProperty returns null, equals(null)
     * is false, and only the device-name list decides.
     */
    private static boolean isDualSim() {
        String propertyValue = readSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 94));
        if (HexDecryptUtils.decrypt(new byte[]{}, 97).equals(propertyValue)) {
            return true;
        } else {
            String device = Build.DEVICE;
            return HexDecryptUtils.decrypt(new byte[]{}, 37).equals(device) ||
                   HexDecryptUtils.decrypt(new byte[]{}, 81).equals(device) ||
                   HexDecryptUtils.decrypt(new byte[]{}, 124).equals(device) ||
                   Base64DecryptUtils.decrypt(new byte[]{}, 82).equals(device) ||
                   Base64DecryptUtils.decrypt(new byte[]{}, 143).equals(device) ||
                   HexDecryptUtils.decrypt(new byte[]{}, 120).equals(device) ||
                   Base64DecryptUtils.decrypt(new byte[]{}, 227).equals(device);
        }
    }

    /**
     * Uses the id service only when its handle exists and isLegacyDevice is false. The list is
     * accepted only when it is non-empty and every entry passes isValidImei; a single bad entry
     * discards it, and null is returned.
     */
    @SuppressLint({"MissingPermission"})
    private static List<String> getDeviceIdsFromService() {
        if (deviceIdsMethod != null && !isLegacyDevice()) {
            try {
                List<String> idList = (List)deviceIdsMethod.invoke(serviceInstance);
                if (idList != null && idList.size() > 0 && !hasInvalidImei(idList)) {
                    return idList;
                }
            } catch (Exception e) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 208),
                          Base64DecryptUtils.decrypt(new byte[]{}, 103) + e.getMessage());
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Always false on API 21+. Below that it matches fixed device names, one device name combined
     * with a second property value, four values of one property, or one model name.
     */
    private static boolean isLegacyDevice() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            return false;
        } else {
            String buildDevice = Build.DEVICE;
            String propertyValue = readSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 164));
            return Base64DecryptUtils.decrypt(new byte[]{}, 223).equals(buildDevice) ||
                   Base64DecryptUtils.decrypt(new byte[]{}, 91).equals(buildDevice) ||
                   (Base64DecryptUtils.decrypt(new byte[]{}, 245).equals(buildDevice) &&
                    HexDecryptUtils.decrypt(new byte[]{}, 89).equals(readSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 117)))) ||
                   Base64DecryptUtils.decrypt(new byte[]{}, 50).equals(propertyValue) ||
                   HexDecryptUtils.decrypt(new byte[]{}, 169).equals(propertyValue) ||
                   Base64DecryptUtils.decrypt(new byte[]{}, 105).equals(propertyValue) ||
                   HexDecryptUtils.decrypt(new byte[]{}, 116).equals(propertyValue) ||
                   HexDecryptUtils.decrypt(new byte[]{}, 49).equals(Build.MODEL);
        }
    }

    /**
     * Requires the device-id permission check. It first tries the service's list, accepted only
     * when every entry is a valid MEID, sorted in place so the smallest becomes
     * sortedFirstDeviceId. Otherwise it calls a no-argument telephony method, chosen by an API 26
     * split, and accepts a single valid MEID. Null means nothing usable was found.
     */
    @SuppressLint({"MissingPermission"})
    private static List<String> collectDeviceIdList(Context context) {
        if (!PermissionChecker.isDeviceIdAllowed(context)) {
            return null;
        }

        if (imeiListMethod != null) {
            try {
                List<String> idResult = (List)imeiListMethod.invoke(serviceInstance);
                if (idResult != null && idResult.size() > 0 && !hasInvalidMeid(idResult)) {
                    // Sorting mutates the list object the service returned, and that same sorted
                    // list is handed back to the caller.
                    Collections.sort(idResult);
                    sortedFirstDeviceId = idResult.get(0);
                    return idResult;
                }
            } catch (Exception ex) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 107),
                          HexDecryptUtils.decrypt(new byte[]{}, 243) + ex.getMessage());
            }
        }

        try {
            Class<?> telephonyClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 122));
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 86));
            String meid = null;
            if (telephonyClass != null) {
                // API 26+ and older releases use different method names here; both are invoked on
                // the TelephonyManager instance obtained above.
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    Method deviceIdMethod = telephonyClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 227));
                    if (deviceIdMethod != null) {
                        meid = (String)deviceIdMethod.invoke(telephonyManager);
                    }
                } else {
                    Method deviceIdMethod = telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 11));
                    if (deviceIdMethod != null) {
                        meid = (String)deviceIdMethod.invoke(telephonyManager);
                    }
                }
            }

            // A one-element list is returned, and the same value becomes sortedFirstDeviceId.
            if (isValidMeid(meid)) {
                List<String> idList = new ArrayList();
                idList.add(meid);
                sortedFirstDeviceId = meid;
                return idList;
            }
        } catch (Throwable th) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 15),
                      Base64DecryptUtils.decrypt(new byte[]{}, 71) + th.getMessage());
        }

        return null;
    }

    /**
     * Valid means non-null, exactly 15 characters long, and not matching a fixed rejection
     * pattern; "12345" fails on length alone.
     */
    private static boolean isValidImei(String imei) {
        return imei != null && imei.length() == IMEI_LENGTH && !imei.matches(Base64DecryptUtils.decrypt(new byte[]{}, 90));
    }

    /**
     * Same shape as isValidImei but with an exact length of 14.
     */
    private static boolean isValidMeid(String meid) {
        return meid != null && meid.length() == MEID_LENGTH && !meid.matches(Base64DecryptUtils.decrypt(new byte[]{}, 75));
    }

    private static boolean isTablet(Context context) {
        // Masks the screen-size bits and compares with LARGE, so both LARGE and XLARGE screens
        // count.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * A matching package signature short-circuits to true before the UI-mode check runs.
     */
    private static boolean isTv(Context context) {
        if (DeviceUtil.DeviceInfoHelper.isSignatureMatch(context)) {
            return true;
        } else {
            return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
        }
    }

    /**
     * Returns null when the property getter is missing or throws.
     */
    public static String getProperty(String key) {
        return readSystemProperty(key);
    }

    /**
     * primaryDigestHex of getFirstDeviceId, cached after the first non-empty id; "" while no id is
     * available.
     */
    public static String getHashedFirstDeviceId(Context context) {
        if (!TextUtils.isEmpty(transformedFirstDeviceId)) {
            return transformedFirstDeviceId;
        } else {
            String deviceId = getFirstDeviceId(context);
            if (!TextUtils.isEmpty(deviceId)) {
                transformedFirstDeviceId = DigestUtils.primaryDigestHex(deviceId);
                return transformedFirstDeviceId;
            } else {
                return "";
            }
        }
    }

    /**
     * Same flow as getHashedFirstDeviceId, but using secondaryDigestHex with its own cache.
     */
    public static String getEncodedFirstDeviceId(Context context) {
        if (!TextUtils.isEmpty(encodedFirstDeviceId)) {
            return encodedFirstDeviceId;
        } else {
            String deviceId = getFirstDeviceId(context);
            if (!TextUtils.isEmpty(deviceId)) {
                encodedFirstDeviceId = DigestUtils.secondaryDigestHex(deviceId);
                return encodedFirstDeviceId;
            } else {
                return "";
            }
        }
    }

    /**
     * Same flow again with tertiaryDigestHex; the three digests of one id are cached
     * independently.
     */
    public static String getDigestedFirstDeviceId(Context context) {
        if (!TextUtils.isEmpty(digestedFirstDeviceId)) {
            return digestedFirstDeviceId;
        } else {
            String deviceId = getFirstDeviceId(context);
            if (!TextUtils.isEmpty(deviceId)) {
                digestedFirstDeviceId = DigestUtils.tertiaryDigestHex(deviceId);
                return digestedFirstDeviceId;
            } else {
                return "";
            }
        }
    }

    /**
     * secondId exists only when the collected list held at least two ids, so a single-SIM device
     * gets "" each time.
     */
    public static String getSecondDeviceId(Context context) {
        if (!TextUtils.isEmpty(secondId)) {
            return secondId;
        } else {
            collectDeviceIds(context);
            return !TextUtils.isEmpty(secondId) ? secondId : "";
        }
    }

    /**
     * Digests of the second id mirror the first-id trio and share its empty-result behaviour.
     */
    public static String getTransformedSecondDeviceId(Context context) {
        if (!TextUtils.isEmpty(transformedSecondDeviceId)) {
            return transformedSecondDeviceId;
        } else {
            String deviceId = getSecondDeviceId(context);
            if (!TextUtils.isEmpty(deviceId)) {
                transformedSecondDeviceId = DigestUtils.primaryDigestHex(deviceId);
                return transformedSecondDeviceId;
            } else {
                return "";
            }
        }
    }

    public static String getEncodedSecondDeviceId(Context context) {
        if (!TextUtils.isEmpty(encodedSecondDeviceId)) {
            return encodedSecondDeviceId;
        } else {
            String deviceId = getSecondDeviceId(context);
            if (!TextUtils.isEmpty(deviceId)) {
                encodedSecondDeviceId = DigestUtils.secondaryDigestHex(deviceId);
                return encodedSecondDeviceId;
            } else {
                return "";
            }
        }
    }

    public static String getDigestedSecondDeviceId(Context context) {
        if (!TextUtils.isEmpty(digestedSecondDeviceId)) {
            return digestedSecondDeviceId;
        } else {
            String deviceId = getSecondDeviceId(context);
            if (!TextUtils.isEmpty(deviceId)) {
                digestedSecondDeviceId = DigestUtils.tertiaryDigestHex(deviceId);
                return digestedSecondDeviceId;
            } else {
                return "";
            }
        }
    }

    /**
     * Uses getSortedFirstDeviceId, which is fed by collectDeviceIdList rather than
     * collectDeviceIds, so it may digest a different id than getHashedFirstDeviceId.
     */
    public static String getTransformedThirdDeviceId(Context context) {
        if (!TextUtils.isEmpty(transformedThirdDeviceId)) {
            return transformedThirdDeviceId;
        } else {
            String deviceId = getSortedFirstDeviceId(context);
            if (!TextUtils.isEmpty(deviceId)) {
                transformedThirdDeviceId = DigestUtils.primaryDigestHex(deviceId);
                return transformedThirdDeviceId;
            } else {
                return "";
            }
        }
    }

    public static String getEncodedThirdDeviceId(Context context) {
        if (!TextUtils.isEmpty(encodedThirdDeviceId)) {
            return encodedThirdDeviceId;
        } else {
            String deviceId = getSortedFirstDeviceId(context);
            if (!TextUtils.isEmpty(deviceId)) {
                encodedThirdDeviceId = DigestUtils.secondaryDigestHex(deviceId);
                return encodedThirdDeviceId;
            } else {
                return "";
            }
        }
    }

    /**
     * Delegates to DeviceInfoHelper.getBrandProperty; only a non-empty result is cached.
     */
    public static String getCustomProperty(Context context) {
        if (!TextUtils.isEmpty(cachedCustomProperty)) {
            return cachedCustomProperty;
        } else {
            String secureProperty = DeviceInfoHelper.getBrandProperty(context);
            if (!TextUtils.isEmpty(secureProperty)) {
                cachedCustomProperty = secureProperty;
                return secureProperty;
            } else {
                return "";
            }
        }
    }

    /**
     * readSerial also writes serialNumber, so assigning it again here only repeats that store.
     */
    public static String getSerialNumber(Context context) {
        if (!TextUtils.isEmpty(serialNumber)) {
            return serialNumber;
        } else {
            String serialValue = readSerial(context);
            if (!TextUtils.isEmpty(serialValue)) {
                serialNumber = serialValue;
                return serialValue;
            } else {
                return "";
            }
        }
    }

    /**
     * Digest of the serial, cached independently of encodedSerial.
     */
    public static String getTransformedSerial(Context context) {
        if (!TextUtils.isEmpty(transformedSerial)) {
            return transformedSerial;
        } else {
            String serialValue = getSerialNumber(context);
            if (!TextUtils.isEmpty(serialValue)) {
                transformedSerial = DigestUtils.primaryDigestHex(serialValue);
                return transformedSerial;
            } else {
                return "";
            }
        }
    }

    public static String getEncodedSerial(Context context) {
        if (!TextUtils.isEmpty(encodedSerial)) {
            return encodedSerial;
        } else {
            String serialValue = getSerialNumber(context);
            if (!TextUtils.isEmpty(serialValue)) {
                encodedSerial = DigestUtils.secondaryDigestHex(serialValue);
                return encodedSerial;
            } else {
                return "";
            }
        }
    }

    /**
     * First asks the ContentResolver for the MIME type of a fixed URI. If that is empty, it calls
     * a static method of a class loaded by name, passing the resolver, and accepts only a
     * non-empty String. Any throwable falls through to "".
     */
    public static String getContentProviderType(Context context) {
        if (!TextUtils.isEmpty(cachedProviderType)) {
            return cachedProviderType;
        } else {
            try {
                String providerType = context.getContentResolver().getType(Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 44)));
                if (!TextUtils.isEmpty(providerType)) {
                    cachedProviderType = providerType;
                    return providerType;
                }

                Class<?> resolverHelperClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 38));
                Method typeMethod = resolverHelperClass.getDeclaredMethod(Base64DecryptUtils.decrypt(new byte[]{}, 149), ContentResolver.class);
                Object systemResult = typeMethod.invoke((Object)null, context.getContentResolver());
                if (systemResult instanceof String && !TextUtils.isEmpty((String)systemResult)) {
                    cachedProviderType = (String)systemResult;
                    return cachedProviderType;
                }
            } catch (Throwable e) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 156),
                          HexDecryptUtils.decrypt(new byte[]{}, 97) + e.getMessage());
            }

            return "";
        }
    }

    /**
     * When tracking is limited it returns "" without caching. An id already cached is returned
     * even if the limit is switched on later, until clearAdvertisingId runs. An uncached call
     * binds the remote service twice, once for the limit check and once for the fetch.
     */
    public static String getGaid(Context context) {
        if (!TextUtils.isEmpty(advertisingId)) {
            return advertisingId;
        } else if (DeviceUtil.GAIDClient.isAdTrackingLimited(context)) {
            return "";
        } else {
            String adId = DeviceUtil.GAIDClient.fetchAdvertisingId(context);
            if (!TextUtils.isEmpty(adId)) {
                advertisingId = adId;
                return adId;
            } else {
                return "";
            }
        }
    }

    /**
     * Digests each non-empty id in list order; returns an empty list, never null, when collection
     * yields nothing.
     */
    public static List<String> getHashedDeviceIds(Context context) {
        List<String> deviceIds = collectDeviceIds(context);
        List<String> hashedIds = new ArrayList();
        if (deviceIds != null && !deviceIds.isEmpty()) {
            for(int i = 0; i < deviceIds.size(); ++i) {
                if (!TextUtils.isEmpty(deviceIds.get(i))) {
                    hashedIds.add(i, DigestUtils.primaryDigestHex(deviceIds.get(i)));
                }
            }

            return hashedIds;
        } else {
            return hashedIds;
        }
    }

    /**
     * Without the permission it returns null and leaves the cache and idsCollected untouched, so a
     * later grant still triggers collection. With it, the first call tries the service, then the
     * per-slot route (API 21+) or the legacy route, and stores the result even when it is null.
     */
    @SuppressLint({"MissingPermission"})
    public static List<String> collectDeviceIds(Context context) {
        boolean granted = PermissionChecker.isDeviceIdAllowed(context);
        List<String> idList = null;
        if (granted) {
            if (idsCollected) {
                // The cached list was sorted on the first pass and firstId and secondId were set
                // then, so skipping the code below changes nothing.
                return collectedIds;
            }

            idList = getDeviceIdsFromService();
            if (idList == null || idList.isEmpty()) {
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    idList = getSlotDeviceIds(context);
                } else {
                    idList = getDeviceIdsLegacy(context);
                }
            }

            // collectedIds and idList are the same object, so the sort below also orders the
            // cached list.
            collectedIds = idList;
            idsCollected = true;
        }

        if (idList != null && !idList.isEmpty()) {
            // Sorting is lexicographic, so for ids starting "9…" and "3…" the "3…" one becomes
            // firstId and the "9…" one secondId, whatever the slot order.
            Collections.sort(idList);
            firstId = idList.get(0);
            if (idList.size() >= 2) {
                secondId = idList.get(1);
            }
        }

        return idList;
    }

    /**
     * Returns true at the first entry that fails isValidImei; an empty list returns false.
     */
    private static boolean hasInvalidImei(List<String> imeiList) {
        Iterator iterator = imeiList.iterator();

        String imei;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            imei = (String)iterator.next();
        } while(isValidImei(imei));

        return true;
    }

    /**
     * Same scan as hasInvalidImei but applied to MEID validity.
     */
    private static boolean hasInvalidMeid(List<String> meidList) {
        Iterator iterator = meidList.iterator();

        String meid;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            meid = (String)iterator.next();
        } while(isValidMeid(meid));

        return true;
    }

    /**
     * Sorts with StringOrderComparator, replaces each entry with its hashStringHex digest in
     * place, and returns List.toString, such as "[h1, h2]". It returns "" when collection gives
     * null or anything throws.
     */
    public static String getDeviceIdListString(Context context) {
        try {
            List<String> deviceIds = collectDeviceIdList(context);
            if (deviceIds != null) {
                Collections.sort(deviceIds, new StringOrderComparator());

                for(int i = 0; i < deviceIds.size(); ++i) {
                    deviceIds.set(i, DigestUtils.hashStringHex(deviceIds.get(i)));
                }

                return deviceIds.toString();
            }
        } catch (Throwable e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 161),
                      Base64DecryptUtils.decrypt(new byte[]{}, 21), e);
        }

        return "";
    }

    /**
     * Needs the phone-state permission, otherwise null. On dual-SIM devices it always returns
     * exactly two entries with invalid ones blanked to "", so index 0 and 1 stay tied to their
     * slots. On other devices it returns zero or one entry.
     */
    @SuppressLint({"MissingPermission"})
    public static List<String> getSubscriberIds(Context context) {
        if (!PermissionChecker.isPhoneStateAllowed(context)) {
            return null;
        } else {
            List<String> subscriberIdList = new ArrayList();

            try {
                if (isDualSim()) {
                    String subscriberId0 = "";
                    String subscriberId1 = "";
                    Class<?> telephonyClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 0));
                    // API 22+ goes through SubscriptionManager, with helpers split at API 29;
                    // older releases fall back to static per-slot TelephonyManager factories.
                    if (android.os.Build.VERSION.SDK_INT >= 22) {
                        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 97));
                        SubscriptionManager subscriptionManager = (SubscriptionManager)context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 26));
                        Class<?> subscriptionManagerClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 248));
                        if (android.os.Build.VERSION.SDK_INT < 29) {
                            // Each index calls the helper separately, so every reflective lookup
                            // and remote call runs twice per request.
                            subscriberId0 = getSimSlotIdsLegacy(telephonyClass, subscriptionManagerClass, telephonyManager, subscriptionManager)[0];
                            subscriberId1 = getSimSlotIdsLegacy(telephonyClass, subscriptionManagerClass, telephonyManager, subscriptionManager)[1];
                        } else {
                            subscriberId0 = getSimSlotIdsModern(telephonyClass, subscriptionManagerClass, telephonyManager, subscriptionManager)[0];
                            subscriberId1 = getSimSlotIdsModern(telephonyClass, subscriptionManagerClass, telephonyManager, subscriptionManager)[1];
                        }
                    } else {
                        Method method = telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 188), Integer.TYPE);
                        Object manager0 = method.invoke((Object)null, 0);
                        subscriberId0 = ((TelephonyManager)manager0).getSubscriberId();
                        Object manager1 = telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 204), Integer.TYPE).invoke((Object)null, 1);
                        subscriberId1 = ((TelephonyManager)manager1).getSubscriberId();
                    }

                    // The helpers leave an entry null when a lookup throws, and isValidSimId turns
                    // that null into "".
                    subscriberId0 = !isValidSimId(subscriberId0) ? "" : subscriberId0;
                    subscriberId1 = !isValidSimId(subscriberId1) ? "" : subscriberId1;
                    subscriberIdList.add(subscriberId0);
                    subscriberIdList.add(subscriberId1);
                    return subscriberIdList;
                }

                // Single-SIM path: the one subscriber id is added only when it is valid.
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 2));
                String subscriberId = telephonyManager.getSubscriberId();
                if (isValidSimId(subscriberId)) {
                    subscriberIdList.add(subscriberId);
                }
            } catch (SecurityException e) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 170),
                          HexDecryptUtils.decrypt(new byte[]{}, 112));
                return null;
            } catch (Throwable t) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 47),
                          Base64DecryptUtils.decrypt(new byte[]{}, 19) + t.getMessage());
                return null;
            }

            return subscriberIdList;
        }
    }

    /**
     * Accepts 6 to 15 characters inclusive that do not match a fixed rejection pattern; a
     * 5-character value fails on length alone.
     */
    private static boolean isValidSimId(String simId) {
        return simId != null && simId.length() >= 6 && simId.length() <= 15 && !simId.matches(Base64DecryptUtils.decrypt(new byte[]{}, 235));
    }

    /**
     * For each slot, it gets the subscription ids of that slot index, takes the first one, and
     * asks the telephony method for its value. API 21 uses long[] ids and a long parameter, while
     * later releases use int[] and int. A throw leaves the remaining entries null.
     */
    private static String[] getSimSlotIdsLegacy(Class<?> telephonyClass, Class<?> subscriptionClass, TelephonyManager telephonyManager, SubscriptionManager subscriptionManager) {
        String[] slotIds = new String[2];

        try {
            int sdkVersion = android.os.Build.VERSION.SDK_INT;
            String meid;
            Object slotValue;
            if (sdkVersion == 21) {
                Method subscriptionIdMethod = subscriptionClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 174), Integer.TYPE);
                long[] subIds = (long[])subscriptionIdMethod.invoke(subscriptionManager, 0);
                // This local slotIdMethod is scoped to its block; the check after these branches
                // reads the static field resolved in the initializer.
                Method slotIdMethod = telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 109), Long.TYPE);
                slotValue = slotIdMethod.invoke(telephonyManager, subIds[0]);
                meid = (String)slotValue;
                slotIds[0] = meid;
            } else {
                Method subscriptionIdMethod = subscriptionClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 64), Integer.TYPE);
                int[] subIds = (int[])subscriptionIdMethod.invoke(subscriptionManager, 0);
                Method slotIdMethod = telephonyClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 12), Integer.TYPE);
                slotValue = slotIdMethod.invoke(telephonyManager, subIds[0]);
                meid = (String)slotValue;
                slotIds[0] = meid;
            }

            // Falls back to the per-slot lookup on the device id service
            if (!isValidSimId(slotIds[0]) && slotIdMethod != null && serviceInstance != null) {
                // When slot 0 is invalid and the service handle exists, both slots come from the
                // service and slot 1 from telephony is never read.
                slotValue = slotIdMethod.invoke(serviceInstance, 0);
                meid = (String)slotValue;
                slotIds[0] = meid;
                Object slotValue1 = slotIdMethod.invoke(serviceInstance, 1);
                meid = (String)slotValue1;
                slotIds[1] = meid;
                return slotIds;
            }

            // Reached only when slot 0 was accepted or the service route is unavailable; slot 1
            // repeats the same API 21 split.
            if (sdkVersion == 21) {
                Method subscriptionIdMethod = subscriptionClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 252), Integer.TYPE);
                long[] subIds = (long[])subscriptionIdMethod.invoke(subscriptionManager, 1);
                Method slotIdMethod = telephonyClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 135), Long.TYPE);
                slotValue = slotIdMethod.invoke(telephonyManager, subIds[0]);
                meid = (String)slotValue;
                slotIds[1] = meid;
            } else {
                Method subscriptionIdMethod = subscriptionClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 251), Integer.TYPE);
                int[] subIds = (int[])subscriptionIdMethod.invoke(subscriptionManager, 1);
                Method slotIdMethod = telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 253), Integer.TYPE);
                slotValue = slotIdMethod.invoke(telephonyManager, subIds[0]);
                meid = (String)slotValue;
                slotIds[1] = meid;
            }
        } catch (Exception e) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 244),
                      Base64DecryptUtils.decrypt(new byte[]{}, 45) + e);
        }

        return slotIds;
    }

    /**
     * Each slot has its own try block, so a failure reading slot 0 still lets slot 1 be filled. A
     * null sub-id array leaves the entry null, and an empty one throws and is logged.
     */
    private static String[] getSimSlotIdsModern(Class<?> telephonyClass, Class<?> subscriptionClass, TelephonyManager telephonyManager, SubscriptionManager subscriptionManager) {
        String[] slotIds = new String[2];

        try {
            Method subIdMethod = subscriptionClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 185), Integer.TYPE);
            int[] subIdArray = (int[])subIdMethod.invoke(subscriptionManager, 0);
            if (subIdArray != null) {
                Method deviceIdMethod = telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 185), Integer.TYPE);
                Object slotValue = deviceIdMethod.invoke(telephonyManager, subIdArray[0]);
                String meid = (String)slotValue;
                slotIds[0] = meid;
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 191),
                      Base64DecryptUtils.decrypt(new byte[]{}, 91) + e);
        }

        try {
            Method subIdMethod = subscriptionClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 188), Integer.TYPE);
            int[] subIdArray = (int[])subIdMethod.invoke(subscriptionManager, 1);
            if (subIdArray != null) {
                Method deviceIdMethod = telephonyClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 9), Integer.TYPE);
                Object slotValue = deviceIdMethod.invoke(telephonyManager, subIdArray[0]);
                String meid = (String)slotValue;
                slotIds[1] = meid;
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 157),
                      HexDecryptUtils.decrypt(new byte[]{}, 230) + e);
        }

        return slotIds;
    }

    /**
     * API 26+ needs the phone-state permission and a static getter on a class loaded by name;
     * older releases read Build.SERIAL. Empty values and one fixed placeholder string give "", and
     * an accepted value also fills the serialNumber cache.
     */
    public static String readSerial(Context context) {
        String serial = null;
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            if (PermissionChecker.isPhoneStateAllowed(context)) {
                try {
                    Class<?> serialSourceClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 253));
                    Method serialMethod = serialSourceClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 119));
                    if (serialMethod != null) {
                        serial = (String)serialMethod.invoke((Object)null);
                    }
                } catch (Throwable e) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 229),
                              Base64DecryptUtils.decrypt(new byte[]{}, 67) + e.getMessage());
                }
            }
        } else {
            serial = Build.SERIAL;
        }

        if (!TextUtils.isEmpty(serial) && !Base64DecryptUtils.decrypt(new byte[]{}, 75).equals(serial)) {
            serialNumber = serial;
            return serial;
        } else {
            return "";
        }
    }

    /**
     * Digests every entry, including the "" placeholders of a dual-SIM result, giving for example
     * "[h0, h1]"; "" when the list is null or anything throws.
     */
    public static String getSubscriberIdsString(Context context) {
        try {
            List<String> subscriberIds = getSubscriberIds(context);
            if (subscriberIds != null) {
                for(int i = 0; i < subscriberIds.size(); ++i) {
                    subscriberIds.set(i, DigestUtils.hashStringHex(subscriberIds.get(i)));
                }

                return subscriberIds.toString();
            }
        } catch (Throwable t) {
            Logger2.error(Logger2.formatTag(HexDecryptUtils.decrypt(new byte[]{}, 42)),
                      HexDecryptUtils.decrypt(new byte[]{}, 232), t);
        }

        return "";
    }

    /**
     * Checks run in order, build flag first and then TV, and only those two outcomes are cached.
     * The fallback value is not stored, so ordinary devices repeat both checks on every call.
     */
    public static String getDeviceType(Context context) {
        if (!TextUtils.isEmpty(cachedDeviceType)) {
            return cachedDeviceType;
        } else if (checkBuildFlag()) {
            cachedDeviceType = Base64DecryptUtils.decrypt(new byte[]{}, 200);
            return cachedDeviceType;
        } else if (isTv(context)) {
            cachedDeviceType = Base64DecryptUtils.decrypt(new byte[]{}, 214);
            return cachedDeviceType;
        } else {
            return Base64DecryptUtils.decrypt(new byte[]{}, 157);
        }
    }

    /**
     * First reads a static boolean field; if the class or field is missing, or unboxing a null
     * throws, it asks a static (String, boolean) getter with default false. It returns false only
     * when both attempts fail.
     */
    private static boolean checkBuildFlag() {
        try {
            Class<?> configClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 143));
            if (configClass != null) {
                return (Boolean)configClass.getField(Base64DecryptUtils.decrypt(new byte[]{}, 153)).get((Object)null);
            }
        } catch (Throwable t) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 135),
                      HexDecryptUtils.decrypt(new byte[]{}, 146) + t.getMessage());
        }

        try {
            Class<?> configClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 73));
            if (configClass != null) {
                Method flagMethod = configClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 91), String.class, Boolean.TYPE);
                return (Boolean)flagMethod.invoke((Object)null, HexDecryptUtils.decrypt(new byte[]{}, 181), false);
            }
        } catch (Throwable t) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 103),
                      Base64DecryptUtils.decrypt(new byte[]{}, 192) + t.getMessage());
        }

        return false;
    }

    /**
     * Caches the first answer, including false, so a later install or update of the checked
     * package is not seen.
     */
    public static boolean isSignatureValid(Context context) {
        if (signatureMatchCache == null) {
            signatureMatchCache = DeviceUtil.DeviceInfoHelper.isSignatureMatch(context);
            return signatureMatchCache;
        } else {
            return signatureMatchCache;
        }
    }

    public static String getOaid(Context context) {
        return OaidManager.getInstance().getOaid(context);
    }

    /**
     * getRealSize on API 17+ includes system decorations, while getSize on older releases excludes
     * them. The format receives height first, then width.
     */
    public static String getScreenResolution(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 14));
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            display.getRealSize(size);
        } else {
            display.getSize(size);
        }

        return String.format(Base64DecryptUtils.decrypt(new byte[]{}, 220), size.y, size.x);
    }

    /**
     * Triggers collectDeviceIds when no first id is cached; without the permission that collection
     * is retried on each call.
     */
    public static String getFirstDeviceId(Context context) {
        if (!TextUtils.isEmpty(firstId)) {
            return firstId;
        } else {
            collectDeviceIds(context);
            return !TextUtils.isEmpty(firstId) ? firstId : "";
        }
    }

    /**
     * String.valueOf turns a null return from the getter into the four-character string "null".
     * Null is returned only when the getter is missing or throws.
     */
    private static String readSystemProperty(String key) {
        try {
            if (systemPropertyGetter != null) {
                String propertyValue = String.valueOf(systemPropertyGetter.invoke((Object)null, key));
                return propertyValue;
            }
        } catch (Exception e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 166),
                      HexDecryptUtils.decrypt(new byte[]{}, 88) + e.getMessage());
        }

        return null;
    }

    public static String getHardwareName() {
        try {
            String hardware = readSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 139));
            // A missing getter gives null, which isEmpty treats as empty, so the model name is
            // returned instead.
            return TextUtils.isEmpty(hardware) ? getModel() : hardware;
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 87),
                      Base64DecryptUtils.decrypt(new byte[]{}, 147), e);
            return "";
        }
    }

    public static String getDeviceCodename() {
        try {
            String codename = SystemProperties.get(Base64DecryptUtils.decrypt(new byte[]{}, 133), "");
            // Falls back to Build.DEVICE when the lookup returns empty text.
            return TextUtils.isEmpty(codename) ? Build.DEVICE : codename;
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 13),
                      HexDecryptUtils.decrypt(new byte[]{}, 169), e);
            return "";
        }
    }

    public static String getBuildProperty() {
        return readSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 194));
    }

    public static String getVendorProperty() {
        return readSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 42));
    }

    public static String getRomProperty() {
        return SystemProperties.get(HexDecryptUtils.decrypt(new byte[]{}, 183), "");
    }

    /**
     * Forces the next getGaid call to query the remote service again.
     */
    public static void clearAdvertisingId() {
        advertisingId = null;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    // apps get no hardware MAC address since API 23
    public static String getMac() {
        return "";
    }

    public static String getRomName() {
        try {
            return SystemProperties.get(Base64DecryptUtils.decrypt(new byte[]{}, 143), "");
        } catch (Exception e) {
            Logger2.error(Logger2.formatTag(HexDecryptUtils.decrypt(new byte[]{}, 113)),
                      HexDecryptUtils.decrypt(new byte[]{}, 6), e);
            return "";
        }
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Integer division by 2^30 truncates, so 64,000,000,000 bytes becomes 59. Before API 18 the
     * int getters are widened into long locals, so the product is computed in long.
     */
    public static long getTotalStorageGb() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize;
        long blockCount;
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            blockSize = statFs.getBlockSizeLong();
            blockCount = statFs.getBlockCountLong();
        } else {
            blockSize = statFs.getBlockSize();
            blockCount = statFs.getBlockCount();
        }

        return blockSize * blockCount / 1073741824L;
    }

    /**
     * Same block arithmetic as getTotalStorageGb, but the total is rounded up by
     * roundUpStorageSize and formatted with a fixed pattern.
     */
    public static String getTotalStorageText() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize;
        long blockCount;
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            blockSize = statFs.getBlockSizeLong();
            blockCount = statFs.getBlockCountLong();
        } else {
            blockSize = statFs.getBlockSize();
            blockCount = statFs.getBlockCount();
        }

        long totalStorage = blockSize * blockCount;
        return String.format(Base64DecryptUtils.decrypt(new byte[]{}, 51), roundUpStorageSize(totalStorage));
    }

    // Rounds a byte count up to a whole storage size and returns it in units of 10^9 bytes
    private static long roundUpStorageSize(long bytes) {
        long result;
        // From 8 GB up, rounds the whole-gigabyte quotient up to a power of two: 60,000,000,000
        // bytes gives 60, log2 60 ≈ 5.9 rounds to 6, and the result is 64. Below that it adds one:
        // 5,500,000,000 gives 5 + 1 = 6.
        if (bytes >= 8000000000L) {
            result = (long)Math.pow(2.0D, Math.ceil(Math.log((double)(bytes / 1000000000L)) / Math.log(2.0D)));
        } else {
            result = bytes / 1000000000L + 1L;
        }

        result *= 1000000000L;
        // Guards against a rounded size still below the input, which can happen when the truncated
        // quotient is already a power of two; nextUnitMultiple then picks the next step.
        if (result < bytes) {
            result = nextUnitMultiple(bytes);
        }

        return result / 1000000000L;
    }

    // Divides by 1000 up to three times while the value is above 900
    public static long toRoundedSize(long bytes) {
        float size = (float)bytes;
        // Each step divides by 1000 only when the value exceeds 900. 5,000,000,000 becomes
        // 5,000,000, then 5,000, then 5. The number 950 becomes 0.95, which casts to 0. The result
        // does not say how many divisions were made.
        if ((float)bytes > 900.0F) {
            size = (float)bytes / 1000.0F;
        }

        if (size > 900.0F) {
            size /= 1000.0F;
        }

        if (size > 900.0F) {
            size /= 1000.0F;
        }

        return (long)size;
    }

    public static long getAvailableStorage() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize;
        long availableBlocks;
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            blockSize = statFs.getBlockSizeLong();
            availableBlocks = statFs.getAvailableBlocksLong();
        } else {
            blockSize = (long)statFs.getBlockSize();
            availableBlocks = (long)statFs.getAvailableBlocks();
        }

        // Available bytes are scaled by toRoundedSize rather than returned raw, unlike
        // getTotalStorageGb.
        return toRoundedSize(blockSize * availableBlocks);
    }

    // Smallest product of a power of two (up to 512) and a power of 1000 that reaches the value
    private static long nextUnitMultiple(long value) {
        // Steps through 1..512 times 1, then 1..512 times 1000, and so on. For 64,500,000,000 the
        // last misses are 64e9 and below, so it returns 128e9, and any value of 1 or less returns
        // 1.
        long factor = 1L;
        long unit = 1L;

        while (true) {
            long result = factor * unit;
            if (result >= value) {
                return result;
            }

            factor <<= 1;
            // The reset happens when factor reaches 1024, so 512 is still tried for each unit
            // before moving on.
            if (factor > 512L) {
                unit *= 1000L;
                factor = 1L;
            }
        }
    }

    /**
     * Minimal client for a remote advertising-id service; each query binds, waits for the binder,
     * makes one transaction and unbinds.
     */
    public static class GAIDClient {
        private static final String unusedString = null;

        private GAIDClient() {
        }

        /**
         * Returns "" when the required package is missing, the bind fails, the wait times out or
         * the call throws. waitForBinder blocks the calling thread while the connection callback
         * arrives on the main thread, so this must run off the main thread.
         */
        public static String fetchAdvertisingId(Context context) {
            if (!isGmsInstalled(context)) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 37),
                          Base64DecryptUtils.decrypt(new byte[]{}, 15));
                return "";
            } else {
                AdvertisingConnection advertisingConnection = new AdvertisingConnection();

                try {
                    Intent adIntent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 165));
                    adIntent.setPackage(Base64DecryptUtils.decrypt(new byte[]{}, 22));
                    // Flag 1 is Context.BIND_AUTO_CREATE. The early return is inside try, so the
                    // finally block still unbinds.
                    if (!context.bindService(adIntent, advertisingConnection, 1)) {
                        return "";
                    }

                    DeviceUtil.GAIDClient.AdvertisingIdStub adIdStub = new DeviceUtil.GAIDClient.AdvertisingIdStub(advertisingConnection.waitForBinder());
                    return adIdStub.getAdvertisingIdFromRemote();
                } catch (Exception e) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 248),
                              Base64DecryptUtils.decrypt(new byte[]{}, 105), e);
                    return "";
                } finally {
                    // Runs on every exit path, including a failed bind and a timeout.
                    context.unbindService(advertisingConnection);
                }
            }
        }

        /**
         * Same bind sequence as fetchAdvertisingId. Every failure returns false, so missing
         * information is treated as not limited.
         */
        public static boolean isAdTrackingLimited(Context context) {
            if (!isGmsInstalled(context)) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 234),
                          Base64DecryptUtils.decrypt(new byte[]{}, 8));
                return false;
            } else {
                AdvertisingConnection advertisingConnection = new AdvertisingConnection();

                try {
                    Intent adLimitIntent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 141));
                    adLimitIntent.setPackage(HexDecryptUtils.decrypt(new byte[]{}, 235));
                    if (!context.bindService(adLimitIntent, advertisingConnection, 1)) {
                        return false;
                    }

                    DeviceUtil.GAIDClient.AdvertisingIdStub adIdStub = new DeviceUtil.GAIDClient.AdvertisingIdStub(advertisingConnection.waitForBinder());
                    return adIdStub.queryAdTrackingLimit(true);
                } catch (Exception e) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 17),
                              HexDecryptUtils.decrypt(new byte[]{}, 71), e);
                    return false;
                } finally {
                    context.unbindService(advertisingConnection);
                }
            }
        }

        /**
         * Checks only that the package is present; NameNotFoundException gives false, while any
         * other exception propagates.
         */
        private static boolean isGmsInstalled(Context context) {
            try {
                context.getPackageManager().getPackageInfo(HexDecryptUtils.decrypt(new byte[]{}, 60), PackageManager.GET_CONFIGURATIONS);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /**
         * Hands the binder from the main-thread callback to the waiting caller through this
         * object's monitor.
         */
        public static final class AdvertisingConnection implements ServiceConnection {
            private static final int CONNECT_TIMEOUT_MS = 30000;
            private boolean disconnected;
            private IBinder binder;

            private AdvertisingConnection() {
                this.disconnected = false;
            }

            /**
             * Returns a binder that is already present without locking. After a disconnect it
             * returns the current binder, which is null, and the stub then answers with defaults.
             * Otherwise it waits up to 30,000 ms.
             */
            public IBinder waitForBinder() throws InterruptedException {
                IBinder current = this.binder;
                if (current != null) {
                    return current;
                }

                if (!this.disconnected) {
                    synchronized(this) {
                        this.wait(CONNECT_TIMEOUT_MS);
                        // Checking after the wait turns a timeout or a wakeup without a binder
                        // into an exception, which the callers catch.
                        if (this.binder == null) {
                            throw new InterruptedException(HexDecryptUtils.decrypt(new byte[]{}, 124));
                        }
                    }
                }

                return this.binder;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                synchronized(this) {
                    this.binder = service;
                    // Wakes a caller blocked in waitForBinder.
                    this.notifyAll();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                this.disconnected = true;
                this.binder = null;
            }
        }

        /**
         * Hand-written Binder proxy: each method writes the interface token, sends one numbered
         * transaction (1 for the id, 2 for the limit flag) and reads the reply.
         */
        public static final class AdvertisingIdStub implements IInterface {
            private IBinder remoteBinder;

            public AdvertisingIdStub(IBinder binder) {
                this.remoteBinder = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remoteBinder;
            }

            /**
             * A null binder gives ""; readException rethrows any error reported by the remote side
             * before the string is read.
             */
            public String getAdvertisingIdFromRemote() throws RemoteException {
                if (this.remoteBinder == null) {
                    return "";
                } else {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();

                    String result;
                    try {
                        data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 106));
                        this.remoteBinder.transact(1, data, reply, 0);
                        reply.readException();
                        String adId = reply.readString();
                        result = adId;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }

                    return result;
                }
            }

            /**
             * The flag is written as 1 or 0, and any non-zero reply int means limited.
             */
            public boolean queryAdTrackingLimit(boolean status) throws RemoteException {
                if (this.remoteBinder == null) {
                    return false;
                } else {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();

                    boolean result;
                    try {
                        data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 119));
                        data.writeInt(status ? 1 : 0);
                        this.remoteBinder.transact(2, data, reply, 0);
                        reply.readException();
                        boolean adLimitStatus = reply.readInt() != 0;
                        result = adLimitStatus;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }

                    return result;
                }
            }
        }
    }

    /**
     * Holds the package-signature check and the lookup that produces getCustomProperty's value.
     */
    public static class DeviceInfoHelper {
        /**
         * Reference signature built from a fixed string and compared by equals against the checked
         * package's first signature.
         */
        private static final Signature expectedSignature = new Signature(Base64DecryptUtils.decrypt(new byte[]{}, 241));
        private static final String PROPERTY_KEY_A = Base64DecryptUtils.decrypt(new byte[]{}, 240);
        private static final String PROPERTY_KEY_B = HexDecryptUtils.decrypt(new byte[]{}, 102);
        private static final String PROPERTY_KEY_C = HexDecryptUtils.decrypt(new byte[]{}, 193);
        /**
         * One-element array cached even when its element is null, so a failed signature lookup is
         * never retried.
         */
        private static Signature[] cachedSignatures;
        private static final String PROPERTY_KEY_D = Base64DecryptUtils.decrypt(new byte[]{}, 236);
        private static final String PROPERTY_KEY_E = HexDecryptUtils.decrypt(new byte[]{}, 119);

        /**
         * Matches only when the first signature of the checked package exists and equals
         * expectedSignature.
         */
        public static boolean isSignatureMatch(Context context) {
            if (cachedSignatures == null) {
                cachedSignatures = new Signature[]{getAppSignature(context)};
            }

            return cachedSignatures[0] != null && cachedSignatures[0].equals(expectedSignature);
        }

        /**
         * On API 17+ a non-empty Settings.Global value wins. Otherwise Build.PRODUCT, one property
         * and getVersionCodeName choose between reading another property and the first line of one
         * of three files. The result is trimmed, and "" means nothing was found.
         */
        public static String getBrandProperty(Context context) {
            try {
                String property = null;
                if (android.os.Build.VERSION.SDK_INT >= 17) {
                    try {
                        property = Settings.Global.getString(context.getContentResolver(), Base64DecryptUtils.decrypt(new byte[]{}, 153));
                        if (!TextUtils.isEmpty(property)) {
                            return property;
                        }
                    } catch (Exception ignored) {
                        // fall through to the build-based lookup below
                    }
                }

                String product = Build.PRODUCT;
                String propertyValue = DeviceUtil.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 25));
                String versionCodeName = getVersionCodeName();
                // && binds tighter than ||, so this is true when the code name matches and the
                // product is neither of two names, or when the product equals either of two other
                // names.
                boolean useAlternatePath = TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 142), versionCodeName) && !HexDecryptUtils.decrypt(new byte[]{}, 107).equals(product) && !Base64DecryptUtils.decrypt(new byte[]{}, 73).equals(product) || Base64DecryptUtils.decrypt(new byte[]{}, 241).equals(product) || HexDecryptUtils.decrypt(new byte[]{}, 242).equals(product);
                // Branches are tested in order, so a product matching this first name uses the
                // property even when useAlternatePath is true.
                if (TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 54), product)) {
                    property = DeviceUtil.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 84));
                } else if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 52), product) && TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 178), propertyValue) || TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 20), product)) {
                    property = readFirstLine(HexDecryptUtils.decrypt(new byte[]{}, 158));
                } else if (useAlternatePath) {
                    property = readFirstLine(Base64DecryptUtils.decrypt(new byte[]{}, 133));
                } else {
                    property = readFirstLine(Base64DecryptUtils.decrypt(new byte[]{}, 26));
                }

                if (!TextUtils.isEmpty(property)) {
                    return property.trim();
                } else {
                    return "";
                }
            } catch (Exception e) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 249), Base64DecryptUtils.decrypt(new byte[]{}, 50), e);
                return "";
            }
        }

        /**
         * Returns at most the first line, or "" when the file is missing, unreadable or empty; the
         * reader is closed in finally.
         */
        private static String readFirstLine(String path) {
            BufferedReader bufferedReader = null;
            StringBuilder sb = new StringBuilder();

            try {
                bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(path)), 512);
                String line;
                if ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
            } catch (Exception e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 77),
                          Base64DecryptUtils.decrypt(new byte[]{}, 214), e);
            } finally {
                IoUtils.closeQuietly(bufferedReader);
            }

            return sb.toString();
        }

        /**
         * Flag 64 is PackageManager.GET_SIGNATURES; any failure, including a missing package,
         * gives null.
         */
        private static Signature getAppSignature(Context context) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(Base64DecryptUtils.decrypt(new byte[]{}, 231), 64);
                Signature signature = getFirstSignature(packageInfo);
                return signature;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Returns the first entry only; null or empty signature arrays give null.
         */
        private static Signature getFirstSignature(PackageInfo packageInfo) {
            if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                Signature[] signatures = packageInfo.signatures;
                return signatures[0];
            } else {
                return null;
            }
        }

        /**
         * Reads the current int code from an instance built by a static no-argument method, then
         * compares it with up to four static fields of another class in turn. The first match sets
         * the name, and no match leaves "".
         */
        private static String getVersionCodeName() {
            String codeName = "";

            try {
                Class<?> infoClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 10));
                Object infoInstance = infoClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 133)).invoke(infoClass);
                Method codeMethod = infoClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 116));
                int currentCode = Integer.parseInt(String.valueOf(codeMethod.invoke(infoInstance)));
                Class<?> codeClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 244));
                // If a field read fails, getStaticField returns null, String.valueOf gives "null"
                // and parseInt throws. The outer catch then returns "" without trying the later
                // fields.
                Object codeValue = getStaticField(codeClass, Base64DecryptUtils.decrypt(new byte[]{}, 137));
                if (currentCode == Integer.parseInt(String.valueOf(codeValue))) {
                    codeName = HexDecryptUtils.decrypt(new byte[]{}, 230);
                } else {
                    codeValue = getStaticField(codeClass, HexDecryptUtils.decrypt(new byte[]{}, 227));
                    if (currentCode == Integer.parseInt(String.valueOf(codeValue))) {
                        codeName = HexDecryptUtils.decrypt(new byte[]{}, 59);
                    } else {
                        codeValue = getStaticField(codeClass, Base64DecryptUtils.decrypt(new byte[]{}, 215));
                        if (currentCode == Integer.parseInt(String.valueOf(codeValue))) {
                            codeName = HexDecryptUtils.decrypt(new byte[]{}, 103);
                        } else {
                            codeValue = getStaticField(codeClass, Base64DecryptUtils.decrypt(new byte[]{}, 49));
                            if (currentCode == Integer.parseInt(String.valueOf(codeValue))) {
                                codeName = Base64DecryptUtils.decrypt(new byte[]{}, 190);
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 203),
                          HexDecryptUtils.decrypt(new byte[]{}, 210) + t.getMessage());
            }

            return codeName;
        }

        /**
         * setAccessible lets private static fields be read; any failure is logged and null is
         * returned.
         */
        private static <T> T getStaticField(Class<?> clazz, String fieldName) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                return (T) field.get((Object)null);
            } catch (Exception e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 68),
                          Base64DecryptUtils.decrypt(new byte[]{}, 130), e);
                return null;
            }
        }

        /**
         * Private constructor keeps this holder of static helpers from being instantiated.
         */
        private DeviceInfoHelper() {
        }
    }
}
