/*
 * Reads the display metrics of the given context's resources to give screen sizes in pixels and to
 * convert by density.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen sizes and dp/px conversion. */
public class ScreenUtil {

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: at density 2.75, 10 dp is 27.5 and becomes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int toDp(Context context, int px) {
        // The inverse of dpToPx: at density 2.75, 28 px is about 10.18 and rounds to 10.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
