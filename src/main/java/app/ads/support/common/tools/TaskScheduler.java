/*
 * Posts tasks to the main thread after a delay and remembers each one until it runs, so cancelAll
 * can remove every task still waiting.
 */
package app.ads.support.common.tools;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TaskScheduler {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final TaskScheduler instance = new TaskScheduler();
    private static final List<Runnable> pending = new ArrayList<>();

    public static TaskScheduler getInstance() {
        return instance;
    }

    public static synchronized void postDelayed(Runnable task, long delayMillis) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (TaskScheduler.class) {
                    // The wrapper removes itself before running the task, so once started it is no
                    // longer counted by cancelAll.
                    pending.remove(this);
                }
                task.run();
            }
        };
        // Adding and posting both happen under the class lock, the same one cancelAll and the
        // wrapper take, so a cancel never sees a task between the two steps.
        pending.add(run);
        handler.postDelayed(run, delayMillis);
    }

    // Drops every task not run yet; returns how many were dropped.
    public int cancelAll() {
        synchronized (TaskScheduler.class) {
            for (Runnable run : pending) {
                handler.removeCallbacks(run);
            }
            // Counted after the callbacks are removed but before clearing; three waiting tasks
            // return 3 and leave the list empty.
            int count = pending.size();
            pending.clear();
            return count;
        }
    }
}
