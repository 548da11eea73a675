/*
 * Gives callers the context held in AppContext.context through a shared instance; it schedules
 * nothing itself.
 */
package app.ads.core.util;

import android.content.Context;

public class TaskScheduler {
    private static final TaskScheduler instance = new TaskScheduler();

    public static TaskScheduler getInstance() {
        return instance;
    }

    public Context getApplication() {
        return app.intent.launch.AppContext.context;
    }
}
