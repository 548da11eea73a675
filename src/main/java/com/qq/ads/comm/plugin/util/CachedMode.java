/*
 * Reads an integer mode from global settings on first use, defaulting to 1, and keeps it in a
 * volatile static so later calls and both range checks reuse that one value without touching
 * settings again.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.HexDecryptUtils;

import com.qq.e.comm.plugin.core.GlobalContext;

public class CachedMode {
    public static volatile Integer cachedMode = null;

    public static int getMode() {
        if (cachedMode == null) {
            cachedMode = GlobalContext.getInstance().getSettings()
                    .getInt(HexDecryptUtils.decrypt(new byte[]{}, 83), 1);
        }

        return cachedMode;
    }

    public static boolean isSecondOrThird() {
        int mode = getMode();
        return mode == 2 || mode == 3;
    }

    public static boolean isSecondOrFirst() {
        int mode = getMode();
        return mode == 2 || mode == 1;
    }
}
