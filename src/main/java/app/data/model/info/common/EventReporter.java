/*
 * Lazily created holder of the app context that reports when the process was launched.
 */
package app.data.model.info.common;

import android.content.Context;

import app.data.common.common.base.AppLifecycleImpl;
import app.intent.launch.AppContext;

public class EventReporter {
    public static EventReporter instance;
    public Context context;

    public static EventReporter getInstance() {
        // Creation is not synchronized. The context is captured on the first call and never
        // refreshed.
        if (instance == null) {
            instance = new EventReporter();
            instance.context = AppContext.getContext();
        }
        return instance;
    }

    public String getLaunchTime() {
        // Returns the launch time as a decimal string of wall-clock milliseconds.
        return String.valueOf(AppLifecycleImpl.getStartTime());
    }
}
