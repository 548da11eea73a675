/*
 * Writes debug and info messages straight to Android's Log under the caller's tag, with no
 * buffering or filtering.
 */
package app.ads.common.util.log;

import android.util.Log;

public class Logger2 {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logEvent(String event, String value) {
        Log.i(event, value);
    }
}
