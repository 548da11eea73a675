// Stand-in for the app-market SDK's context holder.
package com.market.sdk.utils;

import android.app.Application;

public class AppGlobal {
    private static Application context;

    public static void setContext(Application app) {
        context = app;
    }

    public static Application getContext() {
        return context;
    }
}
