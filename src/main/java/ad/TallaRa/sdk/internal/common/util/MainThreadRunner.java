package ad.TallaRa.sdk.internal.common.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadRunner {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Runs the task on the main thread: at once when already there, else posted. */
    public static void load(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            HANDLER.post(task);
        }
    }
}
