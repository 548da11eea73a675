/*
 * Static hooks for host activity callbacks. onCreate and onResume store the activity in the same
 * AppContext.activityRef that ActivityTracker updates, and the other hooks leave it unchanged.
 */
package app.sdk.common.common.activity;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

import app.intent.launch.AppContext;

/**
 * Host activity callbacks: keeps the current activity.
 */
public class ActivityHooks {

    public static void onCreate(Activity activity) {
        AppContext.activityRef = new WeakReference<>(activity);
    }

    public static void onResume(Activity activity) {
        AppContext.activityRef = new WeakReference<>(activity);
    }

    public static void onPause(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        // Replaces the stored intent, so a later getIntent call returns the newest one.
        activity.setIntent(intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
