/*
 * Posts tasks to the main thread through one shared main-looper Handler.
 */
package ad.TallaRa.TallaRa.TallaRa.TallaRa.log;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
