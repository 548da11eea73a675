/*
 * Runs tasks on the main thread through one shared main-looper Handler.
 */
package sdk.core.platform.base.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadHelper {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    // Runs the task on the main thread.
    public static void run(Runnable task) {
        // On the main thread the task runs at once, before run returns; from any other thread it
        // is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
