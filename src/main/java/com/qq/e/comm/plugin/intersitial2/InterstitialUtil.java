package com.qq.e.comm.plugin.intersitial2;

import com.qq.e.comm.plugin.core.GlobalContext;

/** Whether the position is served by the second interstitial version. */
public class InterstitialUtil {

    public static boolean isSupported(String posId) {
        return GlobalContext.getInstance().getConfig().getInt("interstitial2", posId, 0) == 1;
    }
}
