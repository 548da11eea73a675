// Stand-in for the game SDK's activity watcher: forwards the app's activity lifecycle to its listener.
package com.xiaomi.gamecenter.sdk.jar.watcher;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;

public class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
    private final ActivityWatcherListener listener;
    private int started;

    public ActivityWatcher(ActivityWatcherListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        MiAntiSDK.setActivity(activity);
        listener.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        listener.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (started <= 0 && activity.isTaskRoot()) {
            listener.onExit();
        }
    }
}
