/*
 * Single shared instance that exposes AppContext.context as the Application, and reports whether
 * the app is debuggable.
 */
package app.sdk.core.core.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/**
 * The application as the SDK core sees it.
 */
public class AppContext2 {
    private static final AppContext2 instance = new AppContext2();

    public static AppContext2 getInstance() {
        return instance;
    }

    public Application getApplication() {
        return (Application) app.intent.launch.AppContext.context;
    }

    public boolean isDebug() {
        Application app = getApplication();
        // Returns false when no context is set yet. Otherwise it tests the FLAG_DEBUGGABLE bit of
        // the app's flags.
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
