/*
 * Tracks the most recently resumed Activity through application lifecycle callbacks, holding it
 * weakly so the tracker does not keep it alive. The lazily created singleton registers itself with
 * the Application on the first getInstance call, so tracking starts only from then and activities
 * resumed earlier stay unknown until resumed again.
 */
package adsdk.base.common.library.module.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import adsdk.core.base.common.internal.util.AppContext;

/**
 * Keeps the Activity in front, for prompts and ads that open from it.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static ActivityTracker tracker;
    private WeakReference<Activity> top = new WeakReference<>(null);

    public static synchronized ActivityTracker getInstance() {
        if (tracker == null) {
            tracker = new ActivityTracker();
            AppContext.getApplication().registerActivityLifecycleCallbacks(tracker);
        }
        return tracker;
    }

    public Activity getTopActivity() {
        return top.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = new WeakReference<>(activity);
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

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed Activity is the tracked one, so destroying a background
        // Activity keeps the front one.
        if (top.get() == activity) {
            top.clear();
        }
    }
}
