package adsdk.core.core.core.core.util;

import android.content.Context;

import adsdk.core.base.common.internal.util.AppContext;

public class AdManagerRegistry {

    /** Layout of an ad template: the app's layout named like the template, or 0. */
    public static int getLayoutId(String templateType) {
        Context context = AppContext.getContext();
        return context.getResources().getIdentifier(templateType, "layout", context.getPackageName());
    }
}
