/*
 * Posts the runnable to the Handler held in AppContext's static handler field.
 */
package app.activity;

import app.intent.launch.AppContext;

public class Logger3 {

    public static void post(Runnable runnable) {
        AppContext.handler.post(runnable);
    }
}
