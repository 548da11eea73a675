package adsdk.base.common.library.module.utils;

import android.content.Context;

import adsdk.core.base.common.internal.util.AppContext;

public class ResourceUtils {

    /** Id of the app's style with that name, or 0. */
    public static int getStyleId(String name) {
        Context context = AppContext.getContext();
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }
}
