package adsdk.internal.core.common.shared.util;

import android.content.Context;

import ad.TallaRa.sdk.core.internal.common.AppContext;

/** Resource ids by name. */
public class AdCallback {
    public static int getLayoutId(String name) {
        return find(name, "layout");
    }

    public static int getViewId(String name) {
        return find(name, "id");
    }

    public static int getDrawableId(String name) {
        return find(name, "drawable");
    }

    public static int getColorId(String name) {
        return find(name, "color");
    }

    public static int getAnimId(String name) {
        return find(name, "anim");
    }

    private static int find(String name, String type) {
        Context context = AppContext.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
