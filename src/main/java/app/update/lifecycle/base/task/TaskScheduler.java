package app.update.lifecycle.base.task;

import app.intent.launch.AppContext;

/**
 * Posts a runnable to AppContext.handler, so it runs later on that handler's thread.
 */
public class TaskScheduler {

    public static void application(Runnable runnable) {
        AppContext.handler.post(runnable);
    }
}
