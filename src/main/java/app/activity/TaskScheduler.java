/*
 * Posts the runnable to AppContext's static handler to run after delayMs milliseconds.
 */
package app.activity;

import app.intent.launch.AppContext;

public class TaskScheduler {

    public static void schedule(Runnable runnable, long delayMs) {
        AppContext.handler.postDelayed(runnable, delayMs);
    }
}
