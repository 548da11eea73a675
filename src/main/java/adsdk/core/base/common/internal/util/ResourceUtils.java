/*
 * Looks up resource ids in the app's own package by name. Each getResIdN fixes a resource type
 * string and delegates to getIdentifier, which resolves through AppContext.getContext, so
 * AppContext.init must have run or checkClient throws. getIntArray instead uses reflection on a
 * class named from the package name plus a suffix and reads a public static int[] field from it.
 */
package adsdk.core.base.common.internal.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Field;

public class ResourceUtils {
    public static int getResId1(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 181), name);
    }

    public static int getResId2(String name) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 140), name);
    }

    public static int getResId3(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 43), name);
    }


    public static int getResId4(String name) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 145), name);
    }

    public static int getResId5(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 45), name);
    }

    public static int getResId6(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 138), name);
    }

    public static int getResId7(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 82), name);
    }

    public static int getResId8(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 247), name);
    }

    /**
     * Resources.getIdentifier takes name, type and package in that order and returns 0 when
     * nothing matches, so callers must treat 0 as not found.
     */
    public static int getIdentifier(String type, String name) {
        Context context = AppContext.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
    /**
     * Any failure, such as a missing class or a field that is not an int[], is swallowed and
     * yields an empty array. A matching field holding null is returned as null.
     */
    public static int[] getIntArray(Context context, String name) {
        try {
            String className = context.getPackageName() + Base64DecryptUtils
                    .decrypt(new byte[]{}, 150);
            Class<?> resourceClass = Class.forName(className);
            Field[] fields = resourceClass.getFields();
            // getFields lists public fields, including inherited ones; the first field whose name
            // equals name wins.
            for (Field field : fields) {
                if (TextUtils.equals(field.getName(), name)) {
                    return (int[]) field.get(null);
                }
            }
        } catch (Throwable ignored) {
        }
        return new int[0];
    }
}
