package app.intent.launch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared cached thread pool: it starts threads as needed, reuses idle ones, and runs tasks
 * concurrently.
 */
public class ExecutorHolder {
    public static ExecutorService executor = Executors.newCachedThreadPool();
}
