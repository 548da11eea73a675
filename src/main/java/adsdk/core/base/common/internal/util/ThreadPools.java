/*
 * Builds two process-wide executors when the class loads: a bounded general pool and a
 * single-thread scheduler. Each uses its own thread factory that names threads from a decrypt
 * string, and the general pool appends a counter that starts at 1.
 */
package adsdk.core.base.common.internal.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
  public static final ScheduledExecutorService scheduledPool;
  public static final ExecutorService threadPool;

  static {
    // The floor of 4 gives a 2-core device core 5 and max 9, and an 8-core device 9 and 17.
    int cpuCount = Runtime.getRuntime().availableProcessors();
    if (cpuCount < 4) {
      cpuCount = 4;
    }
    int corePoolSize = cpuCount + 1;
    int maximumPoolSize = cpuCount * 2 + 1;

    ThreadFactory factory = new ThreadFactory() {
      public final AtomicInteger threadNumber = new AtomicInteger(1);

      @Override
      public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, Base64DecryptUtils.decrypt(new byte[]{},
                159) + this.threadNumber.getAndIncrement());
        // NORM_PRIORITY plus 2 gives priority 7.
        thread.setPriority(Thread.NORM_PRIORITY + 2);
        return thread;
      }
    };
    // Threads beyond core size are added only once the 256-slot queue is full. When max threads
    // are busy and the queue is full, DiscardPolicy drops the task without an exception. Extra
    // idle threads time out after one second.
    threadPool = new ThreadPoolExecutor(
            corePoolSize,
            maximumPoolSize,
            1L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(256),
            factory,
            new ThreadPoolExecutor.DiscardPolicy()
    );

    // Scheduled tasks share one thread at MIN_PRIORITY, so a slow task delays the ones after it.
    scheduledPool = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
      @Override
      public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, HexDecryptUtils.decrypt(new byte[]{}, 32));
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
      }
    });
  }
}
