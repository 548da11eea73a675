/*
 * Reads an integer setting for an ad type from the global config, using a config section chosen by
 * the ad type and falling back to 50.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.GlobalContext;

public class AdTypeConfigUtil {
    public static int getAdTypeConfig(AdType adType, String key) {
        String str;
        // Three sections are in use: NATIVEEXPRESSAD, NATIVEUNIFIEDAD and EXPRESS2 share the same
        // decrypt call and argument, as do UNIFIED_BANNER with Banner2 and UNIFIED_INTERSTITIAL
        // with INTERSTITIAL3.
        switch (adType) {
            case NATIVEEXPRESSAD:
            case NATIVEUNIFIEDAD:
                str = Base64DecryptUtils.decrypt(new byte[0], 221);
                break;
            case UNIFIED_BANNER:
                str = HexDecryptUtils.decrypt(new byte[0], 42);
                break;
            case UNIFIED_INTERSTITIAL:
                str = Base64DecryptUtils.decrypt(new byte[0], 153);
                break;
            case EXPRESS2:
                str = Base64DecryptUtils.decrypt(new byte[0], 221);
                break;
            case Banner2:
                str = HexDecryptUtils.decrypt(new byte[0], 42);
                break;
            case INTERSTITIAL3:
                str = Base64DecryptUtils.decrypt(new byte[0], 153);
                break;
            default:
                // Any other ad type skips the config and gets the same 50 that getInt returns for
                // a missing key.
                return 50;
        }
        return GlobalContext.getInstance().getConfig().getInt(str, key, 50);
    }
}
