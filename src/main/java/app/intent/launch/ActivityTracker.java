/*
 * Lifecycle callbacks that store a weak reference to the latest created or resumed activity in
 * AppContext.activityRef. ActivityHooks and other readers of that field share this state. The weak
 * reference lets an activity be garbage collected even while it is still referenced there.
 */
package app.intent.launch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps AppContext.activityRef on the activity in front.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppContext.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppContext.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the field only if it still points at the destroyed activity. A newer activity
        // already stored there is left in place.
        if (AppContext.activityRef != null && AppContext.activityRef.get() == activity) {
            AppContext.activityRef = null;
        }
    }
}
