/*
 * Lazily starts its own HandlerThread, separate from the one in BackgroundHandler, and runs posted
 * Runnables in order on it, so work here never queues behind that thread's tasks.
 */
package com.xiaomi.onetrack.task;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class TaskThread {

    private static Handler handler;

    private static String threadName = HexDecryptUtils.decrypt(new byte[]{}, 2);

    private static final String tag = Base64DecryptUtils.decrypt(new byte[]{}, 246);

    private static void initHandler() {
        // The second check inside the lock keeps concurrent first callers from starting two
        // threads.
        if(handler == null) {
            synchronized (TaskThread.class) {
                if(handler == null) {
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable r) {
        // Creates the thread on the first post, so no separate setup call is needed.
        initHandler();
        handler.post(r);
    }
}
