package adsdk.core.core.core.core.exposure;

import android.os.Handler;
import android.view.ViewGroup;

import adsdk.lib.internal.ad.core.exposure.ViewExposureChecker;

/**
 * Tells once when the ad container is at least half on screen.
 */
public class ExposureChecker extends ViewExposureChecker {

    public ExposureChecker(Handler handler, ViewGroup view, final ShowCallback callback) {
        super(handler, view, new Listener() {
            @Override
            public void onAdShow() {
                callback.onAdShow();
            }
        });
    }

    public interface ShowCallback {
        void onAdShow();
    }
}
