package com.qq.ads.comm.plugin.util;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks one after another on the main thread. */
public class TaskExecutor {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        handler.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
