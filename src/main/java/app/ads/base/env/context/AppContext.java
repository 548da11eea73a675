/*
 * Singleton exposing the activity held in a static weak reference on another AppContext class.
 * getActivity returns the same value as getTopActivity.
 */
package app.ads.base.env.context;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class AppContext {
    public static final AppContext instance = new AppContext();

    public static AppContext getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return getTopActivity();
    }

    public Activity getTopActivity() {
        WeakReference<Activity> ref = app.intent.launch.AppContext.activityRef;
        // Null when no reference has been set or when the activity has already been garbage
        // collected.
        return ref == null ? null : ref.get();
    }
}
