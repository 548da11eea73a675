/*
 * Posts a task to the main thread to run after at least the given delay in milliseconds.
 */
package ad.sdk.base.splash.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }
}
