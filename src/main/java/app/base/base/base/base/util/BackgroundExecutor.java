/*
 * One shared cached thread pool: idle threads are reused, new ones made as needed.
 */
package app.base.base.base.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
}
