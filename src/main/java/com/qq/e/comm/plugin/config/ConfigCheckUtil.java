package com.qq.e.comm.plugin.config;

import android.content.Context;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.GlobalContext;
import com.qq.e.comm.plugin.model.AdItem;

/** Checks of an ad or position against the SDK config. */
public class ConfigCheckUtil {

    /** Reward-video ads. */
    public static boolean isPrimaryType(AdItem adItem) {
        AdType type = adItem.getAdType();
        return type == AdType.REWARDVIDEOAD || type == AdType.REWARDVIDEOAD2;
    }

    /** Full-screen interstitial ads. */
    public static boolean isSecondaryType(AdItem adItem) {
        AdType type = adItem.getAdType();
        return type == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN || type == AdType.INTERSTITIAL3_FULL;
    }

    /** Whether the switch named by key is on for the position. */
    public static boolean check(String key, Context context, String posId) {
        return context != null && GlobalContext.getInstance().getConfig().getInt(key, posId, 0) == 1;
    }
}
