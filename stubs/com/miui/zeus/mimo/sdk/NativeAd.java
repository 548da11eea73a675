// Stand-in for the ad SDK's native ad type; only its listeners and loaded-ad holder are used.
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class NativeAd {

    /** A loaded native ad. */
    public static class NativeAdData {
        private BaseAdInfo info;

        public void setInfo(BaseAdInfo info) {
            this.info = info;
        }

        public BaseAdInfo getInfo() {
            return info;
        }
    }

    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdData data);

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface NativeAdInteractionListener {
        void onAdShow();

        void onAdClick();
    }
}
