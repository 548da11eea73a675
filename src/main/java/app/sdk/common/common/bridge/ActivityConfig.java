/*
 * Single shared config that names the app's launcher activity class and keeps a weak reference to
 * one tracked activity.
 */
package app.sdk.common.common.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

import app.intent.launch.AppContext;

/**
 * The host (launcher) activity the bridge follows.
 */
public class ActivityConfig {
    public static final ActivityConfig config = new ActivityConfig();
    public WeakReference<Activity> tracked;

    public static ActivityConfig getConfig() {
        return config;
    }

    public String getTargetActivity() {
        Context context = AppContext.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Returns "" when there is no launch intent or no component in it, so callers get ""
        // rather than null. For example, a launcher com.x.Main gives "com.x.Main".
        return intent == null || intent.getComponent() == null ? "" : intent.getComponent().getClassName();
    }

    public void track(Activity activity) {
        // A weak reference does not keep the activity alive, so tracked.get() can later return
        // null.
        tracked = new WeakReference<>(activity);
    }
}
