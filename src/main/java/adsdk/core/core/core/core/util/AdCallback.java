package adsdk.core.core.core.core.util;

import android.content.Context;

import adsdk.core.base.common.internal.util.AppContext;

public class AdCallback {

    /** Id of the app's view id resource with that name, or 0. */
    public static int findId(String name) {
        Context context = AppContext.getContext();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
