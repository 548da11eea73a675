/*
 * Singleton that keeps the Application and registers itself for activity lifecycle callbacks on
 * its first init; later inits are ignored. It tracks the most recently resumed Activity through a
 * weak reference, so getActivity returns null before any resume, after that Activity is destroyed,
 * or once it is collected.
 */
package ad.sdk.base.base.splash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Knows the application and the Activity in front. */
public class ActivityHolder implements Application.ActivityLifecycleCallbacks {
    private static final ActivityHolder INSTANCE = new ActivityHolder();
    private Application application;
    private WeakReference<Activity> current;

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        if (application == null) {
            application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public Application getApplication() {
        return application;
    }

    public Activity getActivity() {
        return current == null ? null : current.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Each resume replaces the tracked Activity, so the last resumed one stays current even
        // after it pauses or stops.
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed Activity is the tracked one; destroying a background
        // Activity leaves the current one in place.
        if (getActivity() == activity) {
            current = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
}
