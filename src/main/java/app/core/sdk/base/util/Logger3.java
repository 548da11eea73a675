package app.core.sdk.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs submitted tasks one at a time, in submission order, on a single background thread.
 */
public class Logger3 {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void runAsync(Runnable task) {
        executor.execute(task);
    }
}
