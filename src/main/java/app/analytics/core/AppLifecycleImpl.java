/*
 * Relays each Logger3 lifecycle callback to the shared EventTracker instance, passing its
 * arguments through unchanged. The application hooks (attach, create, init) and the activity hooks
 * (create, resume, pause, destroy) each map to one EventTracker method. Call order and timing are
 * set by whoever drives Logger3, and no state is kept here.
 */
package app.analytics.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.xw.analytics.EventTracker;
import com.razerdp.annotations.modules.ServiceImpl;

import app.analytics.sdk.common.service.lifecycle.Logger3;

@ServiceImpl
public class AppLifecycleImpl implements Logger3 {
    /**
     * Only fetches the instance and discards it, so its sole effect is whatever getInstance does
     * on first use.
     */
    @Override
    public void preInit() {
        EventTracker.getInstance();
    }

    @Override
    public void onApplicationAttach(Application application, Context base) {
        EventTracker.getInstance().applicationAttachBaseContext(application, base);
    }

    @Override
    public void onApplicationCreate(Application application) {
        EventTracker.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onInit(Context context) {
        EventTracker.getInstance().init(context);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        EventTracker.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        EventTracker.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        EventTracker.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        EventTracker.getInstance().activityOnDestroy(activity);
    }
}
