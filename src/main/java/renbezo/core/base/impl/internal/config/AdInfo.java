package renbezo.core.base.impl.internal.config;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The ad's launch settings: the activity in front opens its landing page.
 */
public class AdInfo {
    public static AdInfo create() {
        return new AdInfo();
    }

    public Activity getClient() {
        WeakReference<Activity> ref = app.intent.launch.AppContext.activityRef;
        return ref == null ? null : ref.get();
    }
}
