/*
 * Lazily fills two static caches. isReflectionAvailable calls a no-argument static method by
 * reflection and stores whether its result equals one expected string. getCachedValue and
 * getSecureIntSetting both check that flag first, falling back to an empty string or -1 when it is
 * false. Neither cache is synchronized, so concurrent first calls may each run the lookup and
 * assign.
 */
package com.qq.ads.comm.plugin.util;

import android.provider.Settings;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Method;

import com.qq.e.comm.plugin.core.GlobalContext;

public class ReflectionHelper {
    public static String cachedValue;
    public static Boolean reflectionAvailable;

    public static String getCachedValue() {
        String val = cachedValue;
        if (val == null) {
            if (!isReflectionAvailable()) {
                // The empty string is cached too, and since the guard tests only for null, a
                // disabled result is never retried.
                val = "";
                cachedValue = "";
            } else {
                val = invokeStaticString(Base64DecryptUtils.decrypt(new byte[]{}, 50), HexDecryptUtils.decrypt(new byte[]{}, 94));
                cachedValue = val;
            }
        }

        return val;
    }

    // Calls a static String(String) method looked up by reflection; returns def on failure
    public static String invokeStaticString(String key, String def) {
        // A null or empty key skips reflection entirely and returns def unchanged.
        if (!TextUtils.isEmpty(key)) {
            // result starts as def, so any Throwable from class loading, lookup, invocation or the
            // cast leaves the default in place.
            String result = def;
            try {
                Class clazz = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 23));
                Method method = clazz.getDeclaredMethod(HexDecryptUtils.decrypt(new byte[]{}, 139), new Class[]{String.class});
                result = (String) method.invoke(clazz, new Object[]{key});
                LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 174) + result, new Object[0]);
            } catch (Throwable e) {
                LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 115) + e.getMessage());
            }

            def = result;
        }

        return def;
    }

    public static int getSecureIntSetting() {
        if (isReflectionAvailable()) {
            // -1 comes back both when the flag is false and, through getInt's default, when the
            // secure setting is missing.
            return Settings.Secure.getInt(GlobalContext.getInstance().getContext().getContentResolver(), HexDecryptUtils.decrypt(new byte[]{}, 232), -1);
        } else {
            return -1;
        }
    }

    public static boolean isReflectionAvailable() {
        if (reflectionAvailable == null) {
            try {
                Class clazz = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 79));
                Method method = clazz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 125), new Class[0]);
                method.setAccessible(true);
                // equals is called on the decoded string, so a null return from invoke gives false
                // instead of throwing.
                reflectionAvailable = Base64DecryptUtils.decrypt(new byte[]{}, 190).equals(method.invoke(clazz, new Object[0]));
            } catch (Exception e) {
                reflectionAvailable = false;
            }
        }

        return reflectionAvailable;
    }
}
