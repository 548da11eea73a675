/*
 * Tells whether an ad config is of the splash type; a null config counts as not splash.
 */
package com.qq.e.comm.plugin.splash;

import com.qq.e.comm.plugin.ad.AdConfig;
import com.qq.e.comm.plugin.ad.AdType;

/** Splash ad helpers. */
public class SplashManager {

    public static boolean isSplashAd(AdConfig adConfig) {
        return adConfig != null && adConfig.getType() == AdType.SPLASH;
    }
}
