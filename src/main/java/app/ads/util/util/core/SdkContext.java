package app.ads.util.util.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The app and the activity in front, as the app's start and activity tracker keep them.
 */
public class SdkContext {
    private static final SdkContext instance = new SdkContext();

    public static SdkContext getInstance() {
        return instance;
    }

    public Context getContext() {
        return app.intent.launch.AppContext.context;
    }

    public Application getApplication() {
        return (Application) getContext().getApplicationContext();
    }

    public Activity getActivity() {
        WeakReference<Activity> ref = app.intent.launch.AppContext.activityRef;
        return ref == null ? null : ref.get();
    }
}
