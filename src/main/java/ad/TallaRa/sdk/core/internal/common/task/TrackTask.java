/*
 * Subclasses put their work in runTask. run logs any Exception under the task's tag and name
 * instead of letting it escape; Errors still propagate.
 */
package ad.TallaRa.sdk.core.internal.common.task;

import android.util.Log;

/** A background task whose failure is logged instead of thrown. */
public abstract class TrackTask implements Runnable {
    private final String tag;
    private final String name;

    public TrackTask(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public abstract void runTask() throws Exception;

    @Override
    public void run() {
        try {
            runTask();
        } catch (Exception e) {
            Log.e(tag, name, e);
        }
    }
}
