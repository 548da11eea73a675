package app.update.lifecycle.context.holder;

import android.app.Activity;
import android.content.Context;

import app.intent.launch.AppContext;

/**
 * Single shared accessor for the context and the current activity stored in AppContext.
 */
public class AppContext2 {
    public static final AppContext2 instance = new AppContext2();

    public static AppContext2 get() {
        return instance;
    }

    public Context context() {
        return AppContext.context;
    }

    public Activity currentActivity() {
        // Returns null when no activity has been stored, or when the stored one has been garbage
        // collected.
        return AppContext.activityRef == null ? null : AppContext.activityRef.get();
    }
}
