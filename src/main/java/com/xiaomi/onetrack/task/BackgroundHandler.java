/*
 * Runs posted Runnables one at a time on a single background HandlerThread that is created on
 * first use and shared by the whole process. post makes sure the thread exists and then queues the
 * task on its Looper, so tasks run in the order they were posted.
 */
package com.xiaomi.onetrack.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class BackgroundHandler {

    private static String threadName = Base64DecryptUtils.decrypt(new byte[]{}, 174);
    private static Handler handler;

    private static final String tag = Base64DecryptUtils.decrypt(new byte[]{}, 159);

    public static void initHandler() {
        // Checked once without the lock and again inside it, so concurrent first calls start only
        // one thread.
        if(handler == null) {
            synchronized (BackgroundHandler.class) {
                if(handler == null) {
                    Log.d(HexDecryptUtils.decrypt(new byte[]{}, 62)
                            , HexDecryptUtils.decrypt(new byte[]{}, 228)
                                    + Thread.currentThread().getId());
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    // The Handler is bound to the new thread's Looper, so posted work runs there
                    // rather than on the caller's thread.
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable r) {
        // Logs the id of each calling thread, which differs from the thread that will run the
        // task.
        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 82),
                Base64DecryptUtils.decrypt(new byte[]{}, 190) + Thread.currentThread().getId());
        initHandler();
        handler.post(r);
    }

}
