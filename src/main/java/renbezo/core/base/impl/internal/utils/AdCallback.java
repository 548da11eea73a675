package renbezo.core.base.impl.internal.utils;

import android.content.Context;

import adsdk.core.base.common.internal.util.AppContext;

// Resource ids of the app, looked up by name: getId gives a layout and getLayoutId a view id,
// as the feed video AdLoader uses them.
public class AdCallback {
    public static int getId(String name) {
        return find(name, "layout");
    }

    public static int getLayoutId(String name) {
        return find(name, "id");
    }

    private static int find(String name, String type) {
        Context context = AppContext.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
