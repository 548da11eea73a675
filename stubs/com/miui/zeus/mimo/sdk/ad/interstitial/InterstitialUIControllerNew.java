// Stand-in for the ad SDK's new-template interstitial screen; the SDK UI is absent, so showing ends in render failure.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.app.Activity;
import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class InterstitialUIControllerNew {

    private Bitmap frame;

    /** Sets the video frame shown behind the ad. */
    public void a(Bitmap frame) {
        this.frame = frame;
    }

    /** Shows the ad. */
    public void a(Activity activity, BaseAdInfo info, InterstitialAd.InterstitialAdInteractionListener listener) {
        if (listener != null) {
            listener.onRenderFail(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
        }
    }
}
