/*
 * One shared single-thread executor, so tasks given here run one at a time, in the order they were
 * submitted.
 */
package ads.banner.util.model.host;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadRequest {

    private static final DownloadRequest INSTANCE = new DownloadRequest();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static DownloadRequest getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
