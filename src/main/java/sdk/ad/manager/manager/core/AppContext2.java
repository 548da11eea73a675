/*
 * One shared holder that gives the application context from AppContext and the SDK config.
 */
package sdk.ad.manager.manager.core;

import android.content.Context;

import app.intent.launch.AppContext;
import sdk.ad.manager.manager.task.SdkConfig;

public class AppContext2 {
    public static final AppContext2 instance = new AppContext2();
    /**
     * Null until a caller assigns it, so getConfig can return null.
     */
    public SdkConfig config;

    public static AppContext2 getInstance() {
        return instance;
    }

    public Context getContext() {
        return AppContext.context;
    }

    public SdkConfig getConfig() {
        return config;
    }
}
