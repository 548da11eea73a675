package app.ads.support.common.tools;

import android.os.Handler;
import android.os.Looper;

public class TaskScheduler {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
