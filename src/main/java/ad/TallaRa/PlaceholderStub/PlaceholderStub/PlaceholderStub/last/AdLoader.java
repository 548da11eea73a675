/*
 * Provides a shared cached thread pool for background work, and a helper that runs a task on the
 * main thread: directly when the caller is already there, otherwise by posting it to the main
 * handler.
 */
package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.last;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.last.PlaceholderStub.PlaceholderStub;

public final class AdLoader {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    // These executors are created but not kept.
    static {
        Executors.newSingleThreadExecutor();
        Executors.newSingleThreadScheduledExecutor();
    }

    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Running inline on the main thread skips a post, so the task finishes before this method
        // returns.
        if (PlaceholderStub.isMainThread()) {
            runnable.run();
        } else {
            AppContext.getMainHandler().post(runnable);
        }
    }
}
