/*
 * Writes events to Android's info log under the AdEvents tag; with parameters, the map's own text
 * form follows the event name.
 */
package app.ads.tracking.tracking.core;

import android.util.Log;

import java.util.Map;

/**
 * The ads module's event log.
 */
public class EventReporter {
    private static final String TAG = "AdEvents";

    public static void sendWithParams(String event, Map<String, String> params) {
        Log.i(TAG, event + " " + params);
    }

    public static void sendPlain(String event) {
        Log.i(TAG, event);
    }
}
