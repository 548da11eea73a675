/*
 * Writes debug and error messages to Android's Log under the caller's tag.
 */
package app.ads.tracking.core.log;

import android.util.Log;

public class Logger2 {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
