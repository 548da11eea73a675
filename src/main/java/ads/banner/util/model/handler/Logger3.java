package ads.banner.util.model.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread.
 */
public class Logger3 {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
