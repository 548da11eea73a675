/*
 * Maps an ad position id to an integer type through the SDK config, with a second lookup for
 * values of 10000 or more. The yes/no checks and display names are derived from that type.
 * getAdType stores each result in the shared static lastType, so concurrent callers overwrite one
 * another's value.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.config.AdConfigManager;
import com.qq.e.comm.plugin.core.GlobalContext;

import java.util.HashMap;
import java.util.Map;

public class AdTypeUtils {
    public static Integer lastType;
    public static Map<Integer, String> typeMap;

    public static int getAdType(String posId) {
        // Example: a config value of 3 is returned as is; 10005 is looked up as key "10005" in
        // AdConfigManager, defaulting to 0.
        lastType = GlobalContext.getInstance().getSdkConfig().getIntValue(posId, 0);
        if (lastType < 10000) {
            return lastType;
        }
        lastType = AdConfigManager.getInstance().getIntValue(String.valueOf(lastType), 0);
        return lastType;
    }

    public static boolean isZero(double value) {
        return value == 0d;
    }

    public static boolean isFraction(double value) {
        return value > 0d && value < 1d;
    }

    public static boolean isSpecialType(String posId) {
        int adType = getAdType(posId);
        // Any type other than 0 and 2 counts as special, such as 3 or 4.
        return adType != 0 && 2 != adType;
    }

    public static boolean isTypeFour(String posId) {
        return 4 == getAdType(posId);
    }

    public static String getTypeName(String posId) {
        // Built lazily without locking. Types other than 2, 3 and 4 return null.
        if (typeMap == null) {
            typeMap = new HashMap<>();
            typeMap.put(2, HexDecryptUtils.decrypt(new byte[]{}, 180));
            typeMap.put(3, Base64DecryptUtils.decrypt(new byte[]{}, 162));
            typeMap.put(4, Base64DecryptUtils.decrypt(new byte[]{}, 27));
        }
        String typeName = typeMap.get(getAdType(posId));
        return typeName;
    }

}
