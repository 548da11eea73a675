package adsdk.core.ads.data;

import android.view.View;

/**
 * A video ad handed to the player screen: its view, its bottom bar and who hears of its close.
 */
public class PlaceholderStub {

    public final View adView;
    public final View bottomView;
    public final Runnable closeListener;

    public PlaceholderStub(View adView, View bottomView, Runnable closeListener) {
        this.adView = adView;
        this.bottomView = bottomView;
        this.closeListener = closeListener;
    }

    public void onClosed() {
        if (closeListener != null) {
            closeListener.run();
        }
    }
}
