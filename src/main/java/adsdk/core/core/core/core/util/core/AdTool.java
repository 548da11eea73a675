package adsdk.core.core.core.core.util.core;

import android.content.Context;

public class AdTool {

    /** How far a banner slides: the screen width. */
    public static int getSlideDistance(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
