// Stand-in for the ad SDK's interstitial screen; the SDK UI is absent, so showing ends in render failure.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class InterstitialUIController {

    /** Shows the ad. */
    public void a(Activity activity, BaseAdInfo info, InterstitialAd.InterstitialAdInteractionListener listener) {
        if (listener != null) {
            listener.onRenderFail(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
        }
    }

    /** Releases the screen. */
    public void e() {
    }
}
