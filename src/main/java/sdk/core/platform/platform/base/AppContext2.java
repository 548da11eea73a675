package sdk.core.platform.platform.base;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;

/**
 * The app and the activity in front, as the app's start and activity tracker keep them.
 */
public class AppContext2 {
    private static final AppContext2 instance = new AppContext2();

    public static AppContext2 getInstance() {
        return instance;
    }

    public Application getApplication() {
        return (Application) app.intent.launch.AppContext.context;
    }

    public Activity getActivity() {
        WeakReference<Activity> ref = app.intent.launch.AppContext.activityRef;
        return ref == null ? null : ref.get();
    }
}
