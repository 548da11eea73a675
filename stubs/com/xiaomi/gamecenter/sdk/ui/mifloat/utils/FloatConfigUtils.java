// Stand-in for the float window's position store.
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;

public class FloatConfigUtils {
    private static final String PREFS = "mifloat_config";

    public static void savePosition(Context context, MiFloatPosition position) {
        context.getSharedPreferences(PREFS, 0).edit().putInt("x", position.getX()).putInt("y", position.getY()).apply();
    }

    public static MiFloatPosition getPosition(Context context) {
        MiFloatPosition position = new MiFloatPosition();
        position.setX(context.getSharedPreferences(PREFS, 0).getInt("x", 0));
        position.setY(context.getSharedPreferences(PREFS, 0).getInt("y", 0));
        return position;
    }

    public static boolean shouldShowCloseDialog(Context context) {
        return true;
    }
}
