/*
 * Singleton that holds the launch Activity through a weak reference, so it does not keep the
 * Activity alive; getLaunchActivity returns null before any set or after the Activity is
 * collected.
 */
package ad.internal.internal.internal.internal.model;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Remembers the Activity the ads are launched from. */
public class AdInfo {
    private static final AdInfo INSTANCE = new AdInfo();
    private WeakReference<Activity> launchActivity;

    public static AdInfo getInstance() {
        return INSTANCE;
    }

    public void setLaunchActivity(Activity activity) {
        launchActivity = new WeakReference<>(activity);
    }

    public Activity getLaunchActivity() {
        return launchActivity == null ? null : launchActivity.get();
    }
}
