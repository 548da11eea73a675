/*
 * Singleton that holds the Application; every init replaces the stored one, and it is null before
 * the first init.
 */
package ad.lib.core.core.splash;

import android.app.Application;

public class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();
    private Application application;

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        application = app;
    }

    public Application getApplication() {
        return application;
    }
}
