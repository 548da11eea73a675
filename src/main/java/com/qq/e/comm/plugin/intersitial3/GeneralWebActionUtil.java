package com.qq.e.comm.plugin.intersitial3;

import com.qq.e.comm.plugin.core.GlobalContext;

/** Whether the position's interstitial opens its links through the general web action. */
public class GeneralWebActionUtil {

    public static boolean isEnabled(String posId) {
        return GlobalContext.getInstance().getConfig().getInt("general_web_action", posId, 0) == 1;
    }
}
