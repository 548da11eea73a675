/*
 * Thin wrappers over Android's Log. logEvent and logInfo both log at info level, and
 * String.valueOf prints a null message as "null".
 */
package sdk.internal.core.base.common.util;

import android.util.Log;

public class Logger3 {
    public static void logEvent(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg, Exception e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
