// Stand-in for the ad SDK's splash ad type; only its listener is used.
package com.miui.zeus.mimo.sdk;

public class SplashAd {

    public interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdLoaded();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }
}
