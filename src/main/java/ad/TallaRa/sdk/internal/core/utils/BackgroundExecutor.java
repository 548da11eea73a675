/*
 * Another shared cached thread pool, separate from the other executors.
 */
package ad.TallaRa.sdk.internal.core.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
