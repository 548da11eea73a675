/*
 * Info, debug and error log wrappers for this module.
 */
package ad.sdk.core.internal.module.common;

import android.util.Log;

public class Logger3 {
    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String label, String msg) {
        // Joins label and message with no separator; a null part prints as "null".
        Log.d(tag, label + msg);
    }

    public static void error(String tag, String msg, Exception e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
