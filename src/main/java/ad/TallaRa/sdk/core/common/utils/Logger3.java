/*
 * Static wrappers over Android Log at error, warn, info, debug and verbose levels; a null message
 * prints as "null".
 */
package ad.TallaRa.sdk.core.common.utils;

import android.util.Log;

import java.util.Arrays;

public class Logger3 {
    public static void error(String tag, String msg, Exception e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void warn(String tag, String msg, Exception e) {
        Log.w(tag, String.valueOf(msg), e);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Logs the whole array through Arrays.toString, e.g. [a, 1]; a null array prints as "null".
     */
    public static void log(String tag, Object[] args) {
        Log.v(tag, Arrays.toString(args));
    }
}
