// Stand-in for the ad SDK's feed ad listener contracts (com.miui.zeus.mimo.sdk.FeedAd).
package com.miui.zeus.mimo.sdk;

public class FeedAd {
    public interface FeedLoadListener {
        void onAdRequestSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);

        void onAdResourceCached();
    }

    public interface FeedInteractionListener {
        void onAdShown();

        void onAdClick();

        void onAdClosed();

        default void onAdShow() {
        }

        default void onRenderFail(int errorCode, String errorMsg) {
        }

        default void onVideoStart() {
        }

        default void onVideoPause() {
        }

        default void onVideoResume() {
        }
    }
}
