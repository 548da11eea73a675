package app.core.sdk.sdk.util;

import android.content.Context;

/**
 * Single shared instance that hands out the context stored in app.intent.launch.AppContext.
 */
public class AppContext2 {
    private static final AppContext2 instance = new AppContext2();

    public static AppContext2 getInstance() {
        return instance;
    }

    public Context getContext() {
        return app.intent.launch.AppContext.context;
    }
}
