// Stand-in for the game SDK's resource-by-name lookup.
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

public class ResourceUtils {
    private static int id(Context c, String name, String type) {
        return c.getResources().getIdentifier(name, type, c.getPackageName());
    }

    public static int getLayout(Context c, String name) {
        return id(c, name, "layout");
    }

    public static int getLayoutId(Context c, String name) {
        return id(c, name, "layout");
    }

    public static int getId(Context c, String name) {
        return id(c, name, "id");
    }

    public static int getViewId(Context c, String name) {
        return id(c, name, "id");
    }

    public static int getColorId(Context c, String name) {
        return id(c, name, "color");
    }

    public static int getDrawableId(Context c, String name) {
        return id(c, name, "drawable");
    }

    public static String getString(Context c, String name) {
        int res = id(c, name, "string");
        return res == 0 ? null : c.getString(res);
    }
}
