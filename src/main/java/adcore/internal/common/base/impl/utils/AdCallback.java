package adcore.internal.common.base.impl.utils;

import android.content.Context;

import app.intent.launch.AppContext;

public class AdCallback {
    // Layout id looked up by name in the app's resources; 0 when there is none
    public static int getLayoutId(String name) {
        Context context = AppContext.context;
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
