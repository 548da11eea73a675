package ad.sdk.common.core.util;

import android.content.Context;

public class Util {

    /** A text size in sp that fills the given height in pixels. */
    public static float getTextSize(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
