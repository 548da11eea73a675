package adsdk.core.base.internal.module.utils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class VideoSupport {

    /** Whether a frame can be taken from the ad's video. */
    public static boolean isSupported(BaseAdInfo info) {
        return info != null && info.isVideoAd();
    }
}
