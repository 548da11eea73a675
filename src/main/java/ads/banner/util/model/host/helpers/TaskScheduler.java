/*
 * Lazily creates one main-looper Handler and returns that same instance on every later call.
 */
package ads.banner.util.model.host.helpers;

import android.os.Handler;
import android.os.Looper;

public class TaskScheduler {

    private static Handler mainHandler;

    /**
     * Synchronized so that two first callers cannot create two handlers.
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
