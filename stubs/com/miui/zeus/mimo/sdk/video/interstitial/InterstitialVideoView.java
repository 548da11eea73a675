// Stand-in for the ad SDK's interstitial video view; no player is present, so nothing plays.
package com.miui.zeus.mimo.sdk.video.interstitial;

import android.content.Context;
import android.view.View;

import c.a.a.a.a.n.a_2;

public class InterstitialVideoView extends a_2 {

    /** Events of the video overlay passed to the interstitial screen. */
    public interface d_2 {
        void a(View view);

        void a();

        void onVideoEnd();

        void onVideoPause();

        void onVideoResume();

        void onVideoStart();
    }

    public InterstitialVideoView(Context context) {
        super(context);
    }

    /** Stops playing. */
    public void k() {
    }

    /** Releases the player. */
    public void p() {
    }
}
