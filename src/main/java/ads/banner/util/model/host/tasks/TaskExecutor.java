/*
 * Runs AdLoader tasks on a shared fixed pool of three threads; extra tasks wait in the pool's
 * queue until a thread is free.
 */
package ads.banner.util.model.host.tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(AdLoader task) {
        executor.execute(task);
    }
}
