/*
 * Process-wide singleton that writes each event's parameter string to logcat at info level under
 * tag EventReporter.
 */
package app.core.common.common.app;

import android.util.Log;

public class EventReporter {
    private static final EventReporter instance = new EventReporter();

    public static EventReporter getInstance() {
        return instance;
    }

    public void logEvent(String params) {
        Log.i("EventReporter", params);
    }
}
