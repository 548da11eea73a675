/*
 * Singleton with a static Application slot and a loader-ready flag. initSdk always overwrites the
 * application. initWithLoader sets it only while it is still null, then marks the loader ready, so
 * an earlier initSdk value is kept.
 */
package ad.TallaRa.sdk.internal.common.download.manager;

import android.app.Application;

/** Holds the application for the download manager. */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private static Application application;
    private boolean loaderReady;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public static void initSdk(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public void initWithLoader(Application app) {
        if (application == null) {
            application = app;
        }
        loaderReady = true;
    }

    public boolean isLoaderReady() {
        return loaderReady;
    }
}
