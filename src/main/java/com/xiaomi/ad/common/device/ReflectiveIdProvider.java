/*
 * Loads a provider class by a name decoded at class-load time, creates one instance of it and
 * keeps one of its Context-taking methods, which later calls invoke to get a device identifier
 * string. The static fields are filled once by the static initializer and shared by every call; if
 * that setup fails before they are set, they stay null and lookups return null.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.MLog;

import java.lang.reflect.Method;

public class ReflectiveIdProvider {

    public static Object providerInstance;
    public static Class<?> providerClass;

    public static Method idMethod;

    // Loads the provider class and checks its methods; only one of them is kept for later calls.
    static {
        try {
            providerClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 23));
            providerInstance = providerClass.newInstance();
            // A missing method here throws before idMethod is assigned, so getDeviceId then
            // returns null.
            providerClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 252), Context.class);
            idMethod = providerClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 18), Context.class);
            // A failure here is caught after providerInstance and idMethod are already set, so
            // lookups still work.
            providerClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 165), Context.class);
            providerClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 136), Context.class);
        } catch (Exception e) {
            MLog.e(HexDecryptUtils.decrypt(new byte[]{}, 93), HexDecryptUtils.decrypt(new byte[]{}, 209), e);
        }
    }

    public static String getDeviceId(Context context) {
        return invokeIdMethod(context, idMethod);
    }

    public static String invokeIdMethod(Context context, Method method) {
        if (providerInstance != null && method != null) {
            try {
                Object id = method.invoke(providerInstance, context);
                // A null result gives null; a non-String result throws ClassCastException, which
                // the catch logs before null is returned.
                return id != null ? (String) id : null;
            } catch (Exception e) {
                MLog.e(HexDecryptUtils.decrypt(new byte[]{}, 239), HexDecryptUtils.decrypt(new byte[]{}, 147), e);
            }
        }
        return null;
    }
}
