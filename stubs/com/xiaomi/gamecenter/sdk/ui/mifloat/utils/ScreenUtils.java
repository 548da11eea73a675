// Stand-in for the float window's screen metrics helper (no cutout handling).
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getCutoutHeight(Context context) {
        return 0;
    }

    public static int getStatusBarHeight(Context context) {
        return 0;
    }

    public static boolean isLeftCutout(Context context) {
        return false;
    }

    public static boolean isRightCutout(Context context) {
        return false;
    }

    public static boolean isBottomCutout(Context context) {
        return false;
    }

    public static boolean isCutoutHidden(Context context) {
        return true;
    }
}
