/*
 * Runs a task at once when called on the main thread; otherwise it posts the task to a main-looper
 * Handler to run later.
 */
package ads.common.core.splash.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class Logger3 {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void getInstance(Runnable task) {
        // The inline run keeps main-thread callers in order with their own code, with no extra
        // message-loop pass.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
