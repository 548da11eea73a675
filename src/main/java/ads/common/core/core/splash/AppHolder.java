/*
 * Shared accessor that gets the context from AppContext and casts that context's application
 * context to Application.
 */
package ads.common.core.core.splash;

import android.app.Application;
import android.content.Context;

import app.intent.launch.AppContext;

/**
 * Gives the ads layer the running Application.
 */
public class AppHolder {

    private static final AppHolder WRAPPER = new AppHolder();

    public static AppHolder getWrapper() {
        return WRAPPER;
    }

    public Application getApplication() {
        Context context = AppContext.getContext();
        // Going through getApplicationContext gives the application object even when AppContext
        // holds some other context.
        return (Application) context.getApplicationContext();
    }
}
