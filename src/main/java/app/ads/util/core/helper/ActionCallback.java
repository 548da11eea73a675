package app.ads.util.core.helper;

import android.util.DisplayMetrics;

/**
 * The screen size a popup is fitted into.
 */
public class ActionCallback {
    private final DisplayMetrics metrics;

    public ActionCallback(DisplayMetrics metrics) {
        this.metrics = metrics;
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        return metrics.heightPixels;
    }
}
