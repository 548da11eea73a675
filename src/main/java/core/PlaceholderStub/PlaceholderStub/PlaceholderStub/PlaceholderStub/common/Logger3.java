/*
 * Writes debug lines, and errors with their exception, to the Android log under the caller's tag,
 * with no switch.
 */
package core.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.common;

import android.util.Log;

public class Logger3 {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
