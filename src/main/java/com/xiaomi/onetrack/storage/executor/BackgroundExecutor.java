/*
 * Runs tasks on a single background HandlerThread that is created lazily on the first post. Every
 * runnable goes onto that one looper, so tasks run one at a time in the order they were posted.
 */
package com.xiaomi.onetrack.storage.executor;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class BackgroundExecutor {
    private static Handler handler = null;
    private static final String LOG_TAG = HexDecryptUtils.decrypt(new byte[]{}, 47);
    private static String threadName = Base64DecryptUtils.decrypt(new byte[]{}, 3);

    /**
     * The outer check avoids taking the lock once the handler exists; the inner check stops two
     * threads racing on the first post from each starting a thread.
     */
    private static void ensureHandler() {
        if (handler == null) {
            synchronized (BackgroundExecutor.class) {
                if (handler == null) {
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    // The thread must be started before getLooper, which waits until the thread's
                    // looper is ready.
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable runnable) {
        ensureHandler();
        handler.post(runnable);
    }

}
